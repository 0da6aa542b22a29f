/*
 * Binds the floating window layout, which holds two parallel panels, one for a game and one for a
 * room. Each panel has a round image, a close icon, a RelativeLayout wrapper, a ShadowLayout and a
 * hint text. bind looks up ten child IDs in a fixed order and reuses the root for the linearLayout
 * field. The first ID not found stops the lookups and becomes the message of a
 * NullPointerException; the inflate overloads produce the tree that bind consumes.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gigamole.library.ShadowLayout;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * civGame and civRoom use the de.hdodenhof CircleImageView, unlike the sdk.view CircleImageView
   * in the message item bindings, so image-loading code must match this class.
   */
  @NonNull
  public final CircleImageView civGame;

  @NonNull
  public final CircleImageView civRoom;

  @NonNull
  public final ImageView ivGameClose;

  @NonNull
  public final ImageView ivRoomClose;

  /**
   * Not a separate child: it is the root view itself, so it always refers to the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlGameFloat;

  @NonNull
  public final RelativeLayout rlRoomFloat;

  @NonNull
  public final ShadowLayout shadowLayoutGame;

  @NonNull
  public final ShadowLayout shadowLayoutRoom;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRoomHint;

  public LayoutFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civGame,
      @NonNull CircleImageView civRoom, @NonNull ImageView ivGameClose,
      @NonNull ImageView ivRoomClose, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout rlGameFloat, @NonNull RelativeLayout rlRoomFloat,
      @NonNull ShadowLayout shadowLayoutGame, @NonNull ShadowLayout shadowLayoutRoom,
      @NonNull TextView tvHint, @NonNull TextView tvRoomHint) {
    this.rootView = rootView;
    this.civGame = civGame;
    this.civRoom = civRoom;
    this.ivGameClose = ivGameClose;
    this.ivRoomClose = ivRoomClose;
    this.linearLayout = linearLayout;
    this.rlGameFloat = rlGameFloat;
    this.rlRoomFloat = rlRoomFloat;
    this.shadowLayoutGame = shadowLayoutGame;
    this.shadowLayoutRoom = shadowLayoutRoom;
    this.tvHint = tvHint;
    this.tvRoomHint = tvRoomHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater resolve the root's layout params; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow ID order, with game and room views interleaved rather than grouped by panel:
    // a missing iv_room_close is reported even if rl_game_float is also absent, because
    // iv_room_close is checked first.
    missingId: {
      id = R.id.civ_game;
      CircleImageView civGame = ViewBindings.findChildViewById(rootView, id);
      if (civGame == null) {
        break missingId;
      }

      id = R.id.civ_room;
      CircleImageView civRoom = ViewBindings.findChildViewById(rootView, id);
      if (civRoom == null) {
        break missingId;
      }

      id = R.id.iv_game_close;
      ImageView ivGameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = R.id.iv_room_close;
      ImageView ivRoomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomClose == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds iv_room_close's ID; this step cannot break, so
      // that value is never reported for it.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.rl_game_float;
      RelativeLayout rlGameFloat = ViewBindings.findChildViewById(rootView, id);
      if (rlGameFloat == null) {
        break missingId;
      }

      id = R.id.rl_room_float;
      RelativeLayout rlRoomFloat = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomFloat == null) {
        break missingId;
      }

      id = R.id.shadow_layout_game;
      ShadowLayout shadowLayoutGame = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutGame == null) {
        break missingId;
      }

      id = R.id.shadow_layout_room;
      ShadowLayout shadowLayoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutRoom == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_room_hint;
      TextView tvRoomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHint == null) {
        break missingId;
      }

      return new LayoutFloatWindowBinding((LinearLayout) rootView, civGame, civRoom, ivGameClose,
          ivRoomClose, linearLayout, rlGameFloat, rlRoomFloat, shadowLayoutGame, shadowLayoutRoom,
          tvHint, tvRoomHint);
    }
    // Only a break reaches this point; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
