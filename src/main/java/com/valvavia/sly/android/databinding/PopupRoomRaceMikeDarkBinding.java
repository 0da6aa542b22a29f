/*
 * Inflates or wraps the popup_room_race_mike_dark view tree and keeps typed references to its
 * views, so callers can reach them without calling findViewById. Both inflate overloads end in
 * bind. bind looks up each required child in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find. The root
 * ConstraintLayout is stored in two fields that refer to the same object, and no field changes
 * after construction.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupRoomRaceMikeDarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind passes the same root reference here and to rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found by the framework id android.R.id.icon1 rather than an app id, as are icon2, text1 and
   * title.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  /**
   * Avatars and role texts form four pairs numbered 0 to 3, and each view has its own app id.
   */
  @NonNull
  public final CircleImageView room_race_mike_0_avatar;

  @NonNull
  public final TextView room_race_mike_0_role;

  @NonNull
  public final CircleImageView room_race_mike_1_avatar;

  @NonNull
  public final TextView room_race_mike_1_role;

  @NonNull
  public final CircleImageView room_race_mike_2_avatar;

  @NonNull
  public final TextView room_race_mike_2_role;

  @NonNull
  public final CircleImageView room_race_mike_3_avatar;

  @NonNull
  public final TextView room_race_mike_3_role;

  @NonNull
  public final Button room_race_no;

  @NonNull
  public final Button room_race_yes;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as given. bind is the path that proves each one was found before it
   * calls this.
   */
  public PopupRoomRaceMikeDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull CircleImageView room_race_mike_0_avatar, @NonNull TextView room_race_mike_0_role,
      @NonNull CircleImageView room_race_mike_1_avatar, @NonNull TextView room_race_mike_1_role,
      @NonNull CircleImageView room_race_mike_2_avatar, @NonNull TextView room_race_mike_2_role,
      @NonNull CircleImageView room_race_mike_3_avatar, @NonNull TextView room_race_mike_3_role,
      @NonNull Button room_race_no, @NonNull Button room_race_yes, @NonNull TextView text1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.room_race_mike_0_avatar = room_race_mike_0_avatar;
    this.room_race_mike_0_role = room_race_mike_0_role;
    this.room_race_mike_1_avatar = room_race_mike_1_avatar;
    this.room_race_mike_1_role = room_race_mike_1_role;
    this.room_race_mike_2_avatar = room_race_mike_2_avatar;
    this.room_race_mike_2_role = room_race_mike_2_role;
    this.room_race_mike_3_avatar = room_race_mike_3_avatar;
    this.room_race_mike_3_role = room_race_mike_3_role;
    this.room_race_no = room_race_no;
    this.room_race_yes = room_race_yes;
    this.text1 = text1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomRaceMikeDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomRaceMikeDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. With true, inflate would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // The parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.popup_room_race_mike_dark, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomRaceMikeDarkBinding bind(@NonNull View rootView) {
    // 根布局同时作为 layout 字段
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int viewId;
    // Each null lookup breaks out of this block and skips the return, so control falls to the
    // throw below. Because the lookups run in order, only the first missing view is reported. For
    // example, if room_race_no is absent, the ten lookups before it succeed and the message names
    // room_race_no.
    missingId: {
      // Framework ids resolve under the android package, so a missing one is reported as
      // android:id/icon1 and not under the app package.
      viewId = android.R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, viewId);
      if (icon1 == null) {
        break missingId;
      }
      viewId = android.R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, viewId);
      if (icon2 == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_0_avatar;
      CircleImageView room_race_mike_0_avatar = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_0_avatar == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_0_role;
      TextView room_race_mike_0_role = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_0_role == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_1_avatar;
      CircleImageView room_race_mike_1_avatar = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_1_avatar == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_1_role;
      TextView room_race_mike_1_role = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_1_role == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_2_avatar;
      CircleImageView room_race_mike_2_avatar = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_2_avatar == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_2_role;
      TextView room_race_mike_2_role = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_2_role == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_3_avatar;
      CircleImageView room_race_mike_3_avatar = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_3_avatar == null) {
        break missingId;
      }
      viewId = R.id.room_race_mike_3_role;
      TextView room_race_mike_3_role = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_mike_3_role == null) {
        break missingId;
      }
      viewId = R.id.room_race_no;
      Button room_race_no = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_no == null) {
        break missingId;
      }
      viewId = R.id.room_race_yes;
      Button room_race_yes = ViewBindings.findChildViewById(rootView, viewId);
      if (room_race_yes == null) {
        break missingId;
      }
      viewId = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, viewId);
      if (text1 == null) {
        break missingId;
      }
      viewId = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, viewId);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new PopupRoomRaceMikeDarkBinding(layout, layout, icon1, icon2,
          room_race_mike_0_avatar, room_race_mike_0_role, room_race_mike_1_avatar,
          room_race_mike_1_role, room_race_mike_2_avatar, room_race_mike_2_role,
          room_race_mike_3_avatar, room_race_mike_3_role, room_race_no, room_race_yes, text1,
          title);
    }
    // Reached only through a break. getResourceName turns the numeric id kept in viewId into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    // The caller gets this exception and never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
