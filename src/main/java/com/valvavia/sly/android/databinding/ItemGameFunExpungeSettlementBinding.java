/*
 * Holds typed references to the twelve child views of the item_game_fun_expunge_settlement layout,
 * with a ConstraintLayout root. The children are an avatar, follow, gender, rank and crown images,
 * two DrawableText values, nickname, rank, score and status labels, and a plain View. Callers
 * either inflate through one of the two inflate overloads, which hand the new root to bind, or
 * call bind on a root they already have. bind builds the object only after every lookup succeeds,
 * so no instance ever holds a null field. The first absent view ends the lookups with a
 * NullPointerException naming its id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemGameFunExpungeSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivWinCrown;

  @NonNull
  public final DrawableText tvGrowthValue;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final DrawableText tvYunBei;

  @NonNull
  public final View viewPosition;

  /**
   * Keeps whatever views it is given; only bind checks that each one exists in the layout.
   */
  public ItemGameFunExpungeSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivFollow,
      @NonNull ImageView ivGender, @NonNull ImageView ivRank, @NonNull ImageView ivWinCrown,
      @NonNull DrawableText tvGrowthValue, @NonNull TextView tvNickName, @NonNull TextView tvRank,
      @NonNull TextView tvScore, @NonNull TextView tvUserStatus, @NonNull DrawableText tvYunBei,
      @NonNull View viewPosition) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivGender = ivGender;
    this.ivRank = ivRank;
    this.ivWinCrown = ivWinCrown;
    this.tvGrowthValue = tvGrowthValue;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvUserStatus = tvUserStatus;
    this.tvYunBei = tvYunBei;
    this.viewPosition = viewPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFunExpungeSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the resulting root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFunExpungeSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and attaching happens by hand through addView.
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_game_fun_expunge_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFunExpungeSettlementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup and a null result breaks out at once, so later ids are
    // never queried. For example, a missing tv_rank leaves id at R.id.tv_rank, and the message
    // names it, not tv_score or any view after it. A view of the wrong class under a valid id
    // throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_win_crown;
      ImageView ivWinCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWinCrown == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      DrawableText tvGrowthValue = (DrawableText) ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_yun_bei;
      DrawableText tvYunBei = (DrawableText) ViewBindings.findChildViewById(rootView, id);
      if (tvYunBei == null) {
        break missingId;
      }

      id = R.id.view_position;
      // The plain View type needs no cast, so any view class carrying this id is accepted.
      View viewPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown after all lookups have passed.
      return new ItemGameFunExpungeSettlementBinding((ConstraintLayout) rootView, ivAvatar,
          ivFollow, ivGender, ivRank, ivWinCrown, tvGrowthValue, tvNickName, tvRank, tvScore,
          tvUserStatus, tvYunBei, viewPosition);
    }
    // Reached only by a break; getResourceName gives the id's readable package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
