/*
 * Binds the item_game_link_settlement layout to final fields for twelve child views below a
 * ConstraintLayout root: images, DrawableText and TextView labels, and a plain View. inflate
 * creates the view tree and delegates to bind, which looks up each id in a fixed order. bind
 * constructs the binding only after every lookup has succeeded. On the first lookup that returns
 * null, it stops and throws a NullPointerException carrying that id's resource name. The instance
 * keeps no state beyond these references, which stay fixed after construction.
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

/**
 * 联机模式结算列表展示
 */
public final class ItemGameLinkSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This CircleImageView is the app's own sdk.view class, not the third-party one used by
   * ItemGameKeyRecommendBinding.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView followImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final ImageView winCrownImage;

  /**
   * DrawableText is an app widget. A view with id tv_growth_value of any other type fails the
   * implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final DrawableText growthValueText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView userStatusText;

  @NonNull
  public final DrawableText yunBeiText;

  /**
   * Typed only as View, so any view class with id view_position satisfies bind.
   */
  @NonNull
  public final View positionView;

  public ItemGameLinkSettlementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView followImage,
      @NonNull ImageView genderImage, @NonNull ImageView rankImage,
      @NonNull ImageView winCrownImage, @NonNull DrawableText growthValueText,
      @NonNull TextView nickNameText, @NonNull TextView rankText, @NonNull TextView scoreText,
      @NonNull TextView userStatusText, @NonNull DrawableText yunBeiText,
      @NonNull View positionView) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.followImage = followImage;
    this.genderImage = genderImage;
    this.rankImage = rankImage;
    this.winCrownImage = winCrownImage;
    this.growthValueText = growthValueText;
    this.nickNameText = nickNameText;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.userStatusText = userStatusText;
    this.yunBeiText = yunBeiText;
    this.positionView = positionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameLinkSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent there are no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLinkSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root view itself, which bind needs. Attaching
    // happens in the next step, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_game_link_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLinkSettlementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. With iv_avatar present and iv_follow
    // absent, id is left at iv_follow and the other ten ids are never searched.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.iv_win_crown;
      ImageView winCrownImage = ViewBindings.findChildViewById(rootView, id);
      if (winCrownImage == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      DrawableText growthValueText = ViewBindings.findChildViewById(rootView, id);
      if (growthValueText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView userStatusText = ViewBindings.findChildViewById(rootView, id);
      if (userStatusText == null) {
        break missingId;
      }

      id = R.id.tv_yun_bei;
      DrawableText yunBeiText = ViewBindings.findChildViewById(rootView, id);
      if (yunBeiText == null) {
        break missingId;
      }

      id = R.id.view_position;
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; it runs only after all twelve
      // children were found.
      return new ItemGameLinkSettlementBinding((ConstraintLayout) rootView, avatarImage, followImage,
          genderImage, rankImage, winCrownImage, growthValueText, nickNameText, rankText, scoreText,
          userStatusText, yunBeiText, positionView);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
