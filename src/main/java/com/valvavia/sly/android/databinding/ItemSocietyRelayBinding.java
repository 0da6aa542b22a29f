/*
 * Binds the item_society_relay layout, a LinearLayout root holding an avatar, a room mode view and
 * game name and user name text views. inflate produces the tree and passes it to bind, which
 * resolves the four children in a fixed order and either returns the binding or throws naming the
 * first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemSocietyRelayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final DrawableText roomMode;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order matches the field order: avatar, roomMode, tvGameName, tvUserName; bind passes
   * its lookups in exactly this order.
   */
  public ItemSocietyRelayBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull DrawableText roomMode, @NonNull TextView tvGameName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.roomMode = roomMode;
    this.tvGameName = tvGameName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietyRelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietyRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_society_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietyRelayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, room_mode, tv_game_name, tv_user_name, and the first null ends the
    // sequence, so a layout missing both room_mode and tv_game_name reports only room_mode.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.room_mode;
      DrawableText roomMode = (DrawableText) ViewBindings.findChildViewById(rootView, id);
      if (roomMode == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's root element to be a LinearLayout
      // or a subclass of it.
      return new ItemSocietyRelayBinding((LinearLayout) rootView, avatar, roomMode, tvGameName,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
