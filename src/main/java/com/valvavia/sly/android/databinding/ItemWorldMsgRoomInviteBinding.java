/*
 * Binds the views of the room-invite list item layout to typed final fields, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder only when all twelve
 * are found. Otherwise it throws a NullPointerException naming the first absent ID. The
 * constructor sets every field once, so a holder always reflects a single inflated tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemWorldMsgRoomInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameLogo;

  /**
   * mike0 through mike5 are six separate avatar slots, each resolved from its own ID (iv_mike_0 to
   * iv_mike_5); the holder offers no indexed access, so callers that loop over them must build
   * their own array.
   */
  @NonNull
  public final CircleImageView mike0;

  @NonNull
  public final CircleImageView mike1;

  @NonNull
  public final CircleImageView mike2;

  @NonNull
  public final CircleImageView mike3;

  @NonNull
  public final CircleImageView mike4;

  @NonNull
  public final CircleImageView mike5;

  /**
   * rootContent is resolved from the tv_des ID, not from an ID that matches its field name, so
   * searching the layout for this field's name will not find it.
   */
  @NonNull
  public final TextView rootContent;

  @NonNull
  public final BLTextView tvJoin;

  @NonNull
  public final TextView tvMikeNum;

  @NonNull
  public final TextView tvMikeSize;

  @NonNull
  public final TextView tvTitle;

  public ItemWorldMsgRoomInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameLogo, @NonNull CircleImageView mike0, @NonNull CircleImageView mike1,
      @NonNull CircleImageView mike2, @NonNull CircleImageView mike3,
      @NonNull CircleImageView mike4, @NonNull CircleImageView mike5,
      @NonNull TextView rootContent, @NonNull BLTextView tvJoin, @NonNull TextView tvMikeNum,
      @NonNull TextView tvMikeSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gameLogo = gameLogo;
    this.mike0 = mike0;
    this.mike1 = mike1;
    this.mike2 = mike2;
    this.mike3 = mike3;
    this.mike4 = mike4;
    this.mike5 = mike5;
    this.rootContent = rootContent;
    this.tvJoin = tvJoin;
    this.tvMikeNum = tvMikeNum;
    this.tvMikeSize = tvMikeSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, so callers that add the view later supply their own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachment
    // stays false here and is done by addView below, so the returned root is always the item
    // itself and not the parent.
    View root = inflater.inflate(R.layout.item_world_msg_room_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgRoomInviteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the ID of the lookup that just ran, so the message names exactly the absent view.
    // Lookups stop at the first miss: if iv_mike_2 is absent, the later IDs are never checked.
    missingId: {
      id = R.id.iv_game_logo;
      ImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.iv_mike_0;
      CircleImageView mike0 = ViewBindings.findChildViewById(rootView, id);
      if (mike0 == null) {
        break missingId;
      }

      id = R.id.iv_mike_1;
      CircleImageView mike1 = ViewBindings.findChildViewById(rootView, id);
      if (mike1 == null) {
        break missingId;
      }

      id = R.id.iv_mike_2;
      CircleImageView mike2 = ViewBindings.findChildViewById(rootView, id);
      if (mike2 == null) {
        break missingId;
      }

      id = R.id.iv_mike_3;
      CircleImageView mike3 = ViewBindings.findChildViewById(rootView, id);
      if (mike3 == null) {
        break missingId;
      }

      id = R.id.iv_mike_4;
      CircleImageView mike4 = ViewBindings.findChildViewById(rootView, id);
      if (mike4 == null) {
        break missingId;
      }

      id = R.id.iv_mike_5;
      CircleImageView mike5 = ViewBindings.findChildViewById(rootView, id);
      if (mike5 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tv_join;
      BLTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_mike_num;
      TextView tvMikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMikeNum == null) {
        break missingId;
      }

      id = R.id.tv_mike_size;
      TextView tvMikeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMikeSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a View of another type
      // throws ClassCastException here even when every child exists.
      return new ItemWorldMsgRoomInviteBinding((ConstraintLayout) rootView, gameLogo, mike0, mike1,
          mike2, mike3, mike4, mike5, rootContent, tvJoin, tvMikeNum, tvMikeSize, tvTitle);
    }
    // Only a break reaches this point; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
