/*
 * Wraps one inflated item_game_shark_settlement layout and keeps typed references to fourteen of
 * its child views, so callers can fill them without repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves every child id in a fixed order and
 * throws, naming the first id it can't find. The constructor only stores what it is given, and the
 * final fields tie each binding to the single view tree it was made from.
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
import com.valvavia.sly.android.view.StrokeTextView;
import com.valvavia.sly.android.view.widget.DrawableText;

/**
 * Implements ViewBinding so that generic code can reach the inflated root through getRoot without
 * knowing this concrete class.
 */
public final class ItemGameSharkSettlementBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the view it receives to ConstraintLayout to
   * fill this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView follow;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView winCrown;

  @NonNull
  public final StrokeTextView growthIncrease;

  @NonNull
  public final DrawableText growthValue;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final DrawableText yunBei;

  @NonNull
  public final StrokeTextView yunBeiIncrease;

  @NonNull
  public final View position;

  /**
   * Stores the views exactly as given, without checks; only bind guarantees that each one was
   * found, so a direct caller must supply non-null views itself.
   */
  public ItemGameSharkSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView follow,
      @NonNull ImageView gender, @NonNull ImageView rankIcon, @NonNull ImageView winCrown,
      @NonNull StrokeTextView growthIncrease, @NonNull DrawableText growthValue,
      @NonNull TextView nickName, @NonNull TextView rankText, @NonNull TextView score,
      @NonNull TextView userStatus, @NonNull DrawableText yunBei,
      @NonNull StrokeTextView yunBeiIncrease, @NonNull View position) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.follow = follow;
    this.gender = gender;
    this.rankIcon = rankIcon;
    this.winCrown = winCrown;
    this.growthIncrease = growthIncrease;
    this.growthValue = growthValue;
    this.nickName = nickName;
    this.rankText = rankText;
    this.score = score;
    this.userStatus = userStatus;
    this.yunBei = yunBei;
    this.yunBeiIncrease = yunBeiIncrease;
    this.position = position;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemGameSharkSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes are resolved against
   * it; attaching happens by hand afterwards. If attachToParent is true, parent must be non-null,
   * or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemGameSharkSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_shark_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one made by inflate. The root must be a
   * ConstraintLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static ItemGameSharkSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup leaves the block with id still set to the id that failed. For example, if
    // iv_avatar is found but iv_follow is not, the message names iv_follow and the twelve later
    // ids are never searched.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById casts its result to the declared type, so a view with the right id but
      // the wrong class throws ClassCastException here rather than reaching the missing-view
      // message.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_win_crown;
      ImageView winCrown = ViewBindings.findChildViewById(rootView, id);
      if (winCrown == null) {
        break missingId;
      }

      id = R.id.tv_growth_increase;
      StrokeTextView growthIncrease = ViewBindings.findChildViewById(rootView, id);
      if (growthIncrease == null) {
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

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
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

      id = R.id.tv_yun_bei_increase;
      StrokeTextView yunBeiIncrease = ViewBindings.findChildViewById(rootView, id);
      if (yunBeiIncrease == null) {
        break missingId;
      }

      // Declared as plain View, so a widget of any class with this id passes the lookup.
      id = R.id.view_position;
      View position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ItemGameSharkSettlementBinding((ConstraintLayout) rootView, avatar, follow,
          gender, rankIcon, winCrown, growthIncrease, growthValue, nickName, rankText, score,
          userStatus, yunBei, yunBeiIncrease, position);
    }
    // Turns the numeric id into its resource name, such as "com.valvavia.sly.android:id/iv_follow",
    // so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate needs a throws clause;
    // callers see the failure only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
