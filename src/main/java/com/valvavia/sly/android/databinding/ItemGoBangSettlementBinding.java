/*
 * Holds typed references to twelve child views of the item_go_bang_settlement layout under a
 * ConstraintLayout root. inflate builds the tree without attaching, attaches it by hand when
 * asked, and hands it to bind. bind looks up each child id in a fixed order and throws, naming the
 * first id it can't find; the constructor just stores the results. Several ids (iv_avatar,
 * iv_follow, iv_gender, tv_nick_name, tv_user_status, tv_yun_bei, view_position) also appear in
 * the shark settlement binding, but each binding searches only its own tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ViewBinding so generic callers can get the root through getRoot.
 */
public final class ItemGoBangSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView chess;

  @NonNull
  public final AppCompatImageView follow;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final AppCompatImageView itemBg;

  @NonNull
  public final AppCompatImageView win;

  /**
   * A LinearLayout container, not a text view, so callers add or change its children rather than
   * set text on it.
   */
  @NonNull
  public final LinearLayout reward;

  @NonNull
  public final DrawableText growthValue;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final DrawableText yunBei;

  @NonNull
  public final View position;

  /**
   * Assigns each argument as is; passing null bypasses the guarantee that bind gives, so direct
   * callers must check the views themselves.
   */
  public ItemGoBangSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView chess,
      @NonNull AppCompatImageView follow, @NonNull ImageView gender,
      @NonNull AppCompatImageView itemBg, @NonNull AppCompatImageView win,
      @NonNull LinearLayout reward, @NonNull DrawableText growthValue, @NonNull TextView nickName,
      @NonNull TextView userStatus, @NonNull DrawableText yunBei, @NonNull View position) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chess = chess;
    this.follow = follow;
    this.gender = gender;
    this.itemBg = itemBg;
    this.win = win;
    this.reward = reward;
    this.growthValue = growthValue;
    this.nickName = nickName;
    this.userStatus = userStatus;
    this.yunBei = yunBei;
    this.position = position;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoBangSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the root's layout params come from parent; then, if
   * attachToParent is true, adds it by hand, which needs a non-null parent.
   */
  @NonNull
  public static ItemGoBangSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_go_bang_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids. The final cast requires the root to be a
   * ConstraintLayout, otherwise ClassCastException is thrown.
   */
  @NonNull
  public static ItemGoBangSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from iv_avatar down to view_position. For example, if iv_chess and ll_reward are
    // both absent, the exception names iv_chess and the ten ids after it are never searched.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_chess;
      AppCompatImageView chess = ViewBindings.findChildViewById(rootView, id);
      if (chess == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iv_item_bg;
      AppCompatImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_win;
      AppCompatImageView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      // findChildViewById casts to the declared type, so a view with id ll_reward that isn't a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      DrawableText growthValue = ViewBindings.findChildViewById(rootView, id);
      if (growthValue == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.tv_yun_bei;
      DrawableText yunBei = ViewBindings.findChildViewById(rootView, id);
      if (yunBei == null) {
        break missingId;
      }

      id = R.id.view_position;
      // Declared as plain View, so any widget class with id view_position passes.
      View position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ItemGoBangSettlementBinding((ConstraintLayout) rootView, avatar, chess, follow,
          gender, itemBg, win, reward, growthValue, nickName, userStatus, yunBei, position);
    }
    // The resource name turns the failing integer id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
