/*
 * Binds the fragment_room_live_rank_intimate layout, whose root must be a LinearLayout, to forty
 * typed references plus that root. inflate builds the tree and hands its root to bind. bind looks
 * up each ID below the root in a fixed order and keeps the last tried ID in id. It leaves the
 * labelled block at the first null, so the exception names exactly that ID. The ll_my_ranking view
 * is not stored as a view; it is passed to ItemViewRoomRankUserListBinding.bind, and the resulting
 * nested binding is stored. A binding is built only when every lookup succeeds, so all its fields
 * are set.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class FragmentRoomLiveRankIntimateBinding implements ViewBinding {
  /**
   * The same object bind received as rootView, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Fields are declared in the same order in which bind checks their IDs, which runs
   * alphabetically by ID name. That order decides which ID is reported when several are missing:
   * the earliest one in the list wins.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * The avatar and rank-name references come in First, Second and Third sets, each with a variant
   * suffixed 1. The suffixed variant has its own ID, so it is a separate view from the unsuffixed
   * one.
   */
  @NonNull
  public final Avatar avatarFirst;

  @NonNull
  public final Avatar avatarFirst1;

  @NonNull
  public final Avatar avatarSecond;

  @NonNull
  public final Avatar avatarSecond1;

  @NonNull
  public final Avatar avatarThird;

  @NonNull
  public final Avatar avatarThird1;

  @NonNull
  public final DrawableText dtLeftTime;

  /**
   * The three rank-value references carry no suffixed variant, unlike the avatar and rank-name
   * sets.
   */
  @NonNull
  public final DrawableText dtRankValueFirst;

  @NonNull
  public final DrawableText dtRankValueSecond;

  @NonNull
  public final DrawableText dtRankValueThird;

  @NonNull
  public final FrameLayout flTop3Area;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView ivLastTop3;

  @NonNull
  public final ImageView ivRoomRankTop3Bottom;

  @NonNull
  public final LinearLayout llHeadFirst;

  @NonNull
  public final LinearLayout llHeadSecond;

  @NonNull
  public final LinearLayout llHeadThird;

  /**
   * Holds a nested binding, not a view. The ll_my_ranking view itself is reached only through this
   * binding.
   */
  @NonNull
  public final ItemViewRoomRankUserListBinding llMyRanking;

  /**
   * A separate ID from ll_my_ranking, looked up on its own. Nothing in bind ties the two views
   * together.
   */
  @NonNull
  public final FrameLayout llMyRankingContainer;

  @NonNull
  public final LinearLayout llPersonLivingFirst;

  @NonNull
  public final LinearLayout llPersonLivingSecond;

  @NonNull
  public final LinearLayout llPersonLivingThird;

  /**
   * Six Lottie references: a plain one and a frame one for each of First, Second and Third.
   */
  @NonNull
  public final LottieAnimationView lottiePersonLivingFirst;

  @NonNull
  public final LottieAnimationView lottiePersonLivingFrameFirst;

  @NonNull
  public final LottieAnimationView lottiePersonLivingFrameSecond;

  @NonNull
  public final LottieAnimationView lottiePersonLivingFrameThird;

  @NonNull
  public final LottieAnimationView lottiePersonLivingSecond;

  @NonNull
  public final LottieAnimationView lottiePersonLivingThird;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRankNameFirst;

  @NonNull
  public final TextView tvRankNameFirst1;

  @NonNull
  public final TextView tvRankNameSecond;

  @NonNull
  public final TextView tvRankNameSecond1;

  @NonNull
  public final TextView tvRankNameThird;

  @NonNull
  public final TextView tvRankNameThird1;

  @NonNull
  public final TextView tvSubtypeName;

  /**
   * Only assigns; it checks nothing. Callers other than bind must pass non-null views themselves,
   * in this exact parameter order, to honour the annotations.
   */
  public FragmentRoomLiveRankIntimateBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appbarLayout, @NonNull Avatar avatarFirst,
      @NonNull Avatar avatarFirst1, @NonNull Avatar avatarSecond, @NonNull Avatar avatarSecond1,
      @NonNull Avatar avatarThird, @NonNull Avatar avatarThird1, @NonNull DrawableText dtLeftTime,
      @NonNull DrawableText dtRankValueFirst, @NonNull DrawableText dtRankValueSecond,
      @NonNull DrawableText dtRankValueThird, @NonNull FrameLayout flTop3Area,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView ivLastTop3, @NonNull ImageView ivRoomRankTop3Bottom,
      @NonNull LinearLayout llHeadFirst, @NonNull LinearLayout llHeadSecond,
      @NonNull LinearLayout llHeadThird, @NonNull ItemViewRoomRankUserListBinding llMyRanking,
      @NonNull FrameLayout llMyRankingContainer, @NonNull LinearLayout llPersonLivingFirst,
      @NonNull LinearLayout llPersonLivingSecond, @NonNull LinearLayout llPersonLivingThird,
      @NonNull LottieAnimationView lottiePersonLivingFirst,
      @NonNull LottieAnimationView lottiePersonLivingFrameFirst,
      @NonNull LottieAnimationView lottiePersonLivingFrameSecond,
      @NonNull LottieAnimationView lottiePersonLivingFrameThird,
      @NonNull LottieAnimationView lottiePersonLivingSecond,
      @NonNull LottieAnimationView lottiePersonLivingThird, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvRankNameFirst,
      @NonNull TextView tvRankNameFirst1, @NonNull TextView tvRankNameSecond,
      @NonNull TextView tvRankNameSecond1, @NonNull TextView tvRankNameThird,
      @NonNull TextView tvRankNameThird1, @NonNull TextView tvSubtypeName) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarFirst1 = avatarFirst1;
    this.avatarSecond = avatarSecond;
    this.avatarSecond1 = avatarSecond1;
    this.avatarThird = avatarThird;
    this.avatarThird1 = avatarThird1;
    this.dtLeftTime = dtLeftTime;
    this.dtRankValueFirst = dtRankValueFirst;
    this.dtRankValueSecond = dtRankValueSecond;
    this.dtRankValueThird = dtRankValueThird;
    this.flTop3Area = flTop3Area;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.ivLastTop3 = ivLastTop3;
    this.ivRoomRankTop3Bottom = ivRoomRankTop3Bottom;
    this.llHeadFirst = llHeadFirst;
    this.llHeadSecond = llHeadSecond;
    this.llHeadThird = llHeadThird;
    this.llMyRanking = llMyRanking;
    this.llMyRankingContainer = llMyRankingContainer;
    this.llPersonLivingFirst = llPersonLivingFirst;
    this.llPersonLivingSecond = llPersonLivingSecond;
    this.llPersonLivingThird = llPersonLivingThird;
    this.lottiePersonLivingFirst = lottiePersonLivingFirst;
    this.lottiePersonLivingFrameFirst = lottiePersonLivingFrameFirst;
    this.lottiePersonLivingFrameSecond = lottiePersonLivingFrameSecond;
    this.lottiePersonLivingFrameThird = lottiePersonLivingFrameThird;
    this.lottiePersonLivingSecond = lottiePersonLivingSecond;
    this.lottiePersonLivingThird = lottiePersonLivingThird;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRankNameFirst = tvRankNameFirst;
    this.tvRankNameFirst1 = tvRankNameFirst1;
    this.tvRankNameSecond = tvRankNameSecond;
    this.tvRankNameSecond1 = tvRankNameSecond1;
    this.tvRankNameThird = tvRankNameThird;
    this.tvRankNameThird1 = tvRankNameThird1;
    this.tvSubtypeName = tvSubtypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRoomLiveRankIntimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLiveRankIntimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root has the parent's layout params but is not yet a
    // child. Adding is done explicitly next, which means attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_room_live_rank_intimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was just added to a parent, and searches the root's
    // descendants for each ID.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLiveRankIntimateBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable after a break.
    int id;
    // Each step assigns id and then looks it up, so on a break id names the view that was not
    // found, and later IDs are never tried. Example: if appbar_layout is found but avatar_first is
    // not, the second step breaks with id equal to R.id.avatar_first.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns a generic type, so a view that has this ID but another class
      // fails at this assignment with ClassCastException, not with the missing-ID exception.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_first;
      Avatar avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatar_first1;
      Avatar avatarFirst1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst1 == null) {
        break missingId;
      }

      id = R.id.avatar_second;
      Avatar avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.avatar_second1;
      Avatar avatarSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond1 == null) {
        break missingId;
      }

      id = R.id.avatar_third;
      Avatar avatarThird = ViewBindings.findChildViewById(rootView, id);
      if (avatarThird == null) {
        break missingId;
      }

      id = R.id.avatar_third1;
      Avatar avatarThird1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarThird1 == null) {
        break missingId;
      }

      // The timer-style text view is checked before the rank-value ones only because of
      // alphabetical ID order; nothing in the code depends on the sequence beyond which failure
      // gets reported.
      id = R.id.dt_left_time;
      DrawableText dtLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (dtLeftTime == null) {
        break missingId;
      }

      id = R.id.dt_rank_value_first;
      DrawableText dtRankValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (dtRankValueFirst == null) {
        break missingId;
      }

      id = R.id.dt_rank_value_second;
      DrawableText dtRankValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (dtRankValueSecond == null) {
        break missingId;
      }

      id = R.id.dt_rank_value_third;
      DrawableText dtRankValueThird = ViewBindings.findChildViewById(rootView, id);
      if (dtRankValueThird == null) {
        break missingId;
      }

      // Lookups continue from here through the icon, image and head views. A null at any of them
      // stops the whole method.
      id = R.id.fl_top3_area;
      FrameLayout flTop3Area = ViewBindings.findChildViewById(rootView, id);
      if (flTop3Area == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.iv_last_top3;
      ImageView ivLastTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTop3 == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top3_bottom;
      ImageView ivRoomRankTop3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop3Bottom == null) {
        break missingId;
      }

      id = R.id.ll_head_first;
      LinearLayout llHeadFirst = ViewBindings.findChildViewById(rootView, id);
      if (llHeadFirst == null) {
        break missingId;
      }

      id = R.id.ll_head_second;
      LinearLayout llHeadSecond = ViewBindings.findChildViewById(rootView, id);
      if (llHeadSecond == null) {
        break missingId;
      }

      id = R.id.ll_head_third;
      LinearLayout llHeadThird = ViewBindings.findChildViewById(rootView, id);
      if (llHeadThird == null) {
        break missingId;
      }

      id = R.id.ll_my_ranking;
      // Fetched as a plain View because it is passed on to another binding rather than stored
      // under its own class.
      View llMyRanking = ViewBindings.findChildViewById(rootView, id);
      if (llMyRanking == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method directly. That skips
      // the missing-ID message built below and the remaining lookups, including
      // ll_my_ranking_container.
      ItemViewRoomRankUserListBinding binding_llMyRanking = ItemViewRoomRankUserListBinding.bind(llMyRanking);

      // Checked only after the nested bind has returned. If the nested bind fails, this method
      // never learns whether this ID is present.
      id = R.id.ll_my_ranking_container;
      FrameLayout llMyRankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMyRankingContainer == null) {
        break missingId;
      }

      id = R.id.ll_person_living_first;
      LinearLayout llPersonLivingFirst = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLivingFirst == null) {
        break missingId;
      }

      id = R.id.ll_person_living_second;
      LinearLayout llPersonLivingSecond = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLivingSecond == null) {
        break missingId;
      }

      id = R.id.ll_person_living_third;
      LinearLayout llPersonLivingThird = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLivingThird == null) {
        break missingId;
      }

      // Alphabetical ID order interleaves these lookups: first, frame_first, frame_second,
      // frame_third, then second and third. So a missing plain second view is reported only after
      // all frame views were found.
      id = R.id.lottie_person_living_first;
      LottieAnimationView lottiePersonLivingFirst = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingFirst == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_frame_first;
      LottieAnimationView lottiePersonLivingFrameFirst = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingFrameFirst == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_frame_second;
      LottieAnimationView lottiePersonLivingFrameSecond = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingFrameSecond == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_frame_third;
      LottieAnimationView lottiePersonLivingFrameThird = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingFrameThird == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_second;
      LottieAnimationView lottiePersonLivingSecond = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingSecond == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_third;
      LottieAnimationView lottiePersonLivingThird = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingThird == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The only ID here spelled in camel case. The lookup works the same way; the type must be
      // SmartRefreshLayout, or the assignment throws ClassCastException.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_first;
      TextView tvRankNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_first1;
      TextView tvRankNameFirst1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameFirst1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_second;
      TextView tvRankNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_second1;
      TextView tvRankNameSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_third;
      TextView tvRankNameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameThird == null) {
        break missingId;
      }

      id = R.id.tv_rank_name_third1;
      TextView tvRankNameThird1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNameThird1 == null) {
        break missingId;
      }

      // The fortieth and last lookup. Passing this check means every reference is non-null.
      id = R.id.tv_subtype_name;
      TextView tvSubtypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtypeName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A wrong root type therefore
      // shows up as ClassCastException only once every ID has been found.
      return new FragmentRoomLiveRankIntimateBinding((LinearLayout) rootView, appbarLayout,
          avatarFirst, avatarFirst1, avatarSecond, avatarSecond1, avatarThird, avatarThird1,
          dtLeftTime, dtRankValueFirst, dtRankValueSecond, dtRankValueThird, flTop3Area, iconFirst,
          iconSecond, iconThird, ivLastTop3, ivRoomRankTop3Bottom, llHeadFirst, llHeadSecond,
          llHeadThird, binding_llMyRanking, llMyRankingContainer, llPersonLivingFirst,
          llPersonLivingSecond, llPersonLivingThird, lottiePersonLivingFirst,
          lottiePersonLivingFrameFirst, lottiePersonLivingFrameSecond, lottiePersonLivingFrameThird,
          lottiePersonLivingSecond, lottiePersonLivingThird, recyclerView, swipeRefreshLayout,
          tvRankNameFirst, tvRankNameFirst1, tvRankNameSecond, tvRankNameSecond1, tvRankNameThird,
          tvRankNameThird1, tvSubtypeName);
    }
    // Reached only through a break, with id set to the first ID that was not found.
    // getResourceName turns that integer into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with a single name, even if later IDs were missing too.
    // Fixing one missing view can reveal the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
