/*
 * Holds typed references to the views of the item_game_flight_chess_settlement layout under a
 * ConstraintLayout root. These are an avatar, follow, gender, item card, rank, self and crown
 * images, two DrawableText values, nickname, rank, score and status labels, and a plain View. Both
 * inflate overloads funnel into bind, which looks up all fourteen child views in a fixed order and
 * only then calls the constructor, so every field of an instance is non-null. If any view is
 * absent, bind throws a NullPointerException naming the first missing id, and no object is built.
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

public final class ItemGameFlightChessSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivItemCard;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSelf;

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
   * Stores the given views without checks; bind is the path that ensures each one was actually
   * found inside rootView.
   */
  public ItemGameFlightChessSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivFollow,
      @NonNull ImageView ivGender, @NonNull ImageView ivItemCard, @NonNull ImageView ivRank,
      @NonNull ImageView ivSelf, @NonNull ImageView ivWinCrown,
      @NonNull DrawableText tvGrowthValue, @NonNull TextView tvNickName, @NonNull TextView tvRank,
      @NonNull TextView tvScore, @NonNull TextView tvUserStatus, @NonNull DrawableText tvYunBei,
      @NonNull View viewPosition) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivGender = ivGender;
    this.ivItemCard = ivItemCard;
    this.ivRank = ivRank;
    this.ivSelf = ivSelf;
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
  public static ItemGameFlightChessSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root carries no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFlightChessSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout parameters. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_game_flight_chess_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFlightChessSettlementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of these lookups decides which id is reported. For example, if iv_avatar through
    // iv_self resolve but iv_win_crown does not, control leaves the block with id still set to
    // R.id.iv_win_crown, and the seven lookups after it never run.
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

      id = R.id.iv_item_card;
      ImageView ivItemCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCard == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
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
      // No cast here because the field is typed View, so a view of any class with this id is
      // accepted. The other lookups throw ClassCastException when the found view is not their
      // declared type.
      View viewPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another root type fails this cast even when every
      // child was found.
      return new ItemGameFlightChessSettlementBinding((ConstraintLayout) rootView, ivAvatar,
          ivFollow, ivGender, ivItemCard, ivRank, ivSelf, ivWinCrown, tvGrowthValue, tvNickName,
          tvRank, tvScore, tvUserStatus, tvYunBei, viewPosition);
    }
    // Runs only after a break. It converts the stored numeric id into a name such as
    // package:id/iv_win_crown so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
