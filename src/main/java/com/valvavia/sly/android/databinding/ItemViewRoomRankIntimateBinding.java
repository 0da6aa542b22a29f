/*
 * Binds the room intimate-rank item layout. That layout holds two avatars and two name labels, a
 * call button, a rank point text, ranking and difference labels, two LinearLayout containers and
 * two Lottie animation views. inflate builds the tree, and bind resolves twelve children by id
 * under the root in a fixed order, then exposes the root a second time as main. The first missing
 * child stops binding with a NullPointerException that names its id. Every view found is kept in a
 * final field.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemViewRoomRankIntimateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Bound from its own id, avatar1, separately from avatar, and both are required.
   */
  @NonNull
  public final Avatar avatar1;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final DrawableText dtRankPoint;

  /**
   * Looked up by id and typed as LinearLayout, so a view of another type under ll_person_living
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout llPersonLiving;

  @NonNull
  public final LinearLayout llPoint;

  /**
   * Same object as rootView; it is taken from the root, not looked up.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The views under lottie_person_living and lottie_person_living_frame must both be
   * LottieAnimationView instances.
   */
  @NonNull
  public final LottieAnimationView lottiePersonLiving;

  @NonNull
  public final LottieAnimationView lottiePersonLivingFrame;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvUserName;

  /**
   * Bound from its own id, tv_user_name1, separately from tvUserName.
   */
  @NonNull
  public final TextView tvUserName1;

  /**
   * Stores references as given. bind passes the same root object for both rootView and main.
   */
  public ItemViewRoomRankIntimateBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar avatar, @NonNull Avatar avatar1, @NonNull Button btnCall,
      @NonNull DrawableText dtRankPoint, @NonNull LinearLayout llPersonLiving,
      @NonNull LinearLayout llPoint, @NonNull LinearLayout main,
      @NonNull LottieAnimationView lottiePersonLiving,
      @NonNull LottieAnimationView lottiePersonLivingFrame, @NonNull TextView tvDiffValue,
      @NonNull TextView tvRanking, @NonNull TextView tvUserName, @NonNull TextView tvUserName1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.btnCall = btnCall;
    this.dtRankPoint = dtRankPoint;
    this.llPersonLiving = llPersonLiving;
    this.llPoint = llPoint;
    this.main = main;
    this.lottiePersonLiving = lottiePersonLiving;
    this.lottiePersonLivingFrame = lottiePersonLivingFrame;
    this.tvDiffValue = tvDiffValue;
    this.tvRanking = tvRanking;
    this.tvUserName = tvUserName;
    this.tvUserName1 = tvUserName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRoomRankIntimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRoomRankIntimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching is done manually. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_room_rank_intimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRoomRankIntimateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar1;
      Avatar avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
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

      // No id is set here, so this step cannot trigger the missing-view path. A non-LinearLayout
      // root fails this cast before the Lottie lookups run.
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

      id = R.id.tv_user_name1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new ItemViewRoomRankIntimateBinding((LinearLayout) rootView, avatar, avatar1, btnCall,
          dtRankPoint, llPersonLiving, llPoint, main, lottiePersonLiving, lottiePersonLivingFrame,
          tvDiffValue, tvRanking, tvUserName, tvUserName1);
    }
    // id is the first absent child in lookup order. For example, if only tv_user_name1 is missing,
    // the eleven earlier lookups pass and the message names tv_user_name1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
