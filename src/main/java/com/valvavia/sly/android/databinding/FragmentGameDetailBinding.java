/*
 * Binds the fragment_game_detail layout, whose root is a LinearLayout, to nineteen typed child
 * fields: score area, pull-up and pull-down containers, sub-section row and divider, three lists,
 * several text views and two images. The inflate methods create the tree and pass it to bind. bind
 * looks up every child by id in one fixed sequence and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. Ids are drawn
 * from three different R classes, so a renamed id must be changed in the R class that this file
 * uses for it.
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

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are only made through bind, which is the only caller of the private constructor, so
 * every field is non-null once a binding exists.
 */
public final class FragmentGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flScoreArea;

  @NonNull
  public final LinearLayout llPullDown;

  @NonNull
  public final LinearLayout llPullUp;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final ImageView memberTypeIcon;

  /**
   * Typed as the app's own HorizontalRecyclerView, so the layout element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewDetail;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final TextView sourceTvOne;

  @NonNull
  public final TextView sourceTvTwo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameNameEn;

  @NonNull
  public final TextView tvGameSupport;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubName;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that widget
   * under this id.
   */
  @NonNull
  public final CircleImageView uploadImg;

  /**
   * Kept as a plain View, because only the view's presence and identity are needed, not a widget
   * type.
   */
  @NonNull
  public final View viewSubDivider;

  /**
   * Parameters come in the same order bind passes them; since many share a type, swapping two
   * arguments of one type would still compile and bind the wrong views.
   */
  private FragmentGameDetailBinding(@NonNull LinearLayout root, @NonNull FrameLayout flScoreArea,
      @NonNull LinearLayout llPullDown, @NonNull LinearLayout llPullUp,
      @NonNull LinearLayout llSub, @NonNull ImageView memberTypeIcon,
      @NonNull HorizontalRecyclerView recyclerViewDetail,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull RecyclerView recyclerViewTag,
      @NonNull TextView sourceTvOne, @NonNull TextView sourceTvTwo, @NonNull TextView tvContent,
      @NonNull TextView tvGameName, @NonNull TextView tvGameNameEn, @NonNull TextView tvGameSupport,
      @NonNull TextView tvScore, @NonNull TextView tvSubName, @NonNull CircleImageView uploadImg,
      @NonNull View viewSubDivider) {
    this.root = root;
    this.flScoreArea = flScoreArea;
    this.llPullDown = llPullDown;
    this.llPullUp = llPullUp;
    this.llSub = llSub;
    this.memberTypeIcon = memberTypeIcon;
    this.recyclerViewDetail = recyclerViewDetail;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.recyclerViewTag = recyclerViewTag;
    this.sourceTvOne = sourceTvOne;
    this.sourceTvTwo = sourceTvTwo;
    this.tvContent = tvContent;
    this.tvGameName = tvGameName;
    this.tvGameNameEn = tvGameNameEn;
    this.tvGameSupport = tvGameSupport;
    this.tvScore = tvScore;
    this.tvSubName = tvSubName;
    this.uploadImg = uploadImg;
    this.viewSubDivider = viewSubDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachToParent true makes
    // the next lines add the view, and parent must then be non-null.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.fragment_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen lookups below sets id before calling findViewById, so a break always
    // leaves id naming the exact view that was not found.
    missingId: {
      // This id and most that follow resolve through the imported com.valvavia.iyoucloud.R; the
      // ones written out in full use com.valvavia.sly.android.R.
      id = R.id.fl_score_area;
      FrameLayout flScoreArea = rootView.findViewById(id);
      if (flScoreArea == null) {
        break missingId;
      }

      // The pull-down, pull-up and sub-section views use ids from com.valvavia.sly.android.R,
      // unlike the score area above.
      id = com.valvavia.sly.android.R.id.ll_pull_down;
      LinearLayout llPullDown = rootView.findViewById(id);
      if (llPullDown == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.ll_pull_up;
      LinearLayout llPullUp = rootView.findViewById(id);
      if (llPullUp == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.member_type_icon;
      ImageView memberTypeIcon = rootView.findViewById(id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      // The generic return type of findViewById is inferred as HorizontalRecyclerView, so a view
      // of another type under this id throws ClassCastException rather than the missing-id
      // exception.
      id = R.id.recycler_view_detail;
      HorizontalRecyclerView recyclerViewDetail = rootView.findViewById(id);
      if (recyclerViewDetail == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = rootView.findViewById(id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = rootView.findViewById(id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.source_tv_one;
      TextView sourceTvOne = rootView.findViewById(id);
      if (sourceTvOne == null) {
        break missingId;
      }

      id = R.id.source_tv_two;
      TextView sourceTvTwo = rootView.findViewById(id);
      if (sourceTvTwo == null) {
        break missingId;
      }

      // This id is taken from com.lxj.xpopupext.R rather than either app R class, so the layout's
      // view must carry the id that this class defines.
      id = com.lxj.xpopupext.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_name_en;
      TextView tvGameNameEn = rootView.findViewById(id);
      if (tvGameNameEn == null) {
        break missingId;
      }

      id = R.id.tv_game_support;
      TextView tvGameSupport = rootView.findViewById(id);
      if (tvGameSupport == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The sub-name text and the sub divider below use com.valvavia.sly.android.R, matching the
      // other sub-section views.
      id = com.valvavia.sly.android.R.id.tv_sub_name;
      TextView tvSubName = rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      // Assigned to a CircleImageView by inference, so the layout element with this id must be
      // that widget.
      id = R.id.upload_img;
      CircleImageView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.view_sub_divider;
      View viewSubDivider = rootView.findViewById(id);
      if (viewSubDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, and a top
      // element of another type fails here with ClassCastException.
      return new FragmentGameDetailBinding((LinearLayout) rootView, flScoreArea, llPullDown,
          llPullUp, llSub, memberTypeIcon, recyclerViewDetail, recyclerViewRecommend,
          recyclerViewTag, sourceTvOne, sourceTvTwo, tvContent, tvGameName, tvGameNameEn,
          tvGameSupport, tvScore, tvSubName, uploadImg, viewSubDivider);
    }
    // Reached only through a break; getResourceName converts the id left by the failed lookup into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
