/*
 * Binds the room rank user list item layout. inflate builds the view tree and passes its root to
 * bind. bind resolves thirteen required children under the root in a fixed order and exposes the
 * root a second time as main. The included second_line view is wrapped in a nested
 * SecondLineBinding as soon as it is found. The first absent child aborts binding with a
 * NullPointerException that names its id. Every view found is stored in a final field for callers
 * to fill in.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewRoomRankUserListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Typed as Button, so the view under btn_call must be a Button or the assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final Button btnCall;

  @NonNull
  public final DrawableText dtRankPoint;

  @NonNull
  public final ImageView ivGender;

  /**
   * Looked up by id like ll_point, and both must be LinearLayout instances.
   */
  @NonNull
  public final LinearLayout llPersonLiving;

  @NonNull
  public final LinearLayout llPoint;

  /**
   * Same object as rootView; bind takes it from the root instead of searching.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Both Lottie fields must be LottieAnimationView instances under their ids.
   */
  @NonNull
  public final LottieAnimationView lottiePersonLiving;

  @NonNull
  public final LottieAnimationView lottiePersonLivingFrame;

  /**
   * Holds the nested binding built from second_line, not the view itself.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores every reference as given. bind supplies the same root for rootView and main, and a
   * nested binding rather than a view for secondLine.
   */
  public ItemViewRoomRankUserListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull Button btnCall, @NonNull DrawableText dtRankPoint, @NonNull ImageView ivGender,
      @NonNull LinearLayout llPersonLiving, @NonNull LinearLayout llPoint,
      @NonNull LinearLayout main, @NonNull LottieAnimationView lottiePersonLiving,
      @NonNull LottieAnimationView lottiePersonLivingFrame, @NonNull SecondLineBinding secondLine,
      @NonNull TextView tvDiffValue, @NonNull TextView tvRanking, @NonNull TextView tvUserName,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnCall = btnCall;
    this.dtRankPoint = dtRankPoint;
    this.ivGender = ivGender;
    this.llPersonLiving = llPersonLiving;
    this.llPoint = llPoint;
    this.main = main;
    this.lottiePersonLiving = lottiePersonLiving;
    this.lottiePersonLivingFrame = lottiePersonLivingFrame;
    this.secondLine = secondLine;
    this.tvDiffValue = tvDiffValue;
    this.tvRanking = tvRanking;
    this.tvUserName = tvUserName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRoomRankUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRoomRankUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and the root is attached by hand below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_view_room_rank_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRoomRankUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.dt_rank_point;
      DrawableText dtRankPoint = ViewBindings.findChildViewById(rootView, id);
      if (dtRankPoint == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ll_person_living;
      LinearLayout llPersonLiving = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLiving == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      // No lookup and no id update here, so this step never leads to the missing-view message. A
      // root that is not a LinearLayout throws at this cast.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.lottie_person_living;
      LottieAnimationView lottiePersonLiving = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLiving == null) {
        break missingId;
      }

      id = R.id.lottie_person_living_frame;
      LottieAnimationView lottiePersonLivingFrame = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonLivingFrame == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // The nested binding is made before tv_diff_value and the remaining ids are looked up.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new ItemViewRoomRankUserListBinding((LinearLayout) rootView, avatar, btnCall,
          dtRankPoint, ivGender, llPersonLiving, llPoint, main, lottiePersonLiving,
          lottiePersonLivingFrame, binding_secondLine, tvDiffValue, tvRanking, tvUserName,
          userStatus);
    }
    // Only a break reaches here, so id is the first missing child. For example, with avatar
    // present but btn_call absent, the message names btn_call and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
