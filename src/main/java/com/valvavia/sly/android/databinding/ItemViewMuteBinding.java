/*
 * Binds the item_view_mute layout, a LinearLayout root whose children include an avatar, a gender
 * icon, a remove button, several text views and an included subtree with id second_line. bind
 * looks each one up in field order, hands the second_line view to SecondLineBinding.bind and
 * stores the nested binding rather than the raw view. The first id not found ends the lookups and
 * is reported through a NullPointerException naming its resource.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewMuteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView roomMuteOperator;

  @NonNull
  public final Button roomMuteRemove;

  @NonNull
  public final TextView roomMuteTime;

  /**
   * Holds a nested binding for the included second_line subtree, so its inner views are reached
   * through this object rather than as direct fields.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  public ItemViewMuteBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView ivGender, @NonNull TextView roomMuteOperator,
      @NonNull Button roomMuteRemove, @NonNull TextView roomMuteTime,
      @NonNull SecondLineBinding secondLine, @NonNull TextView userName,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivGender = ivGender;
    this.roomMuteOperator = roomMuteOperator;
    this.roomMuteRemove = roomMuteRemove;
    this.roomMuteTime = roomMuteTime;
    this.secondLine = secondLine;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the layout params fit it; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMuteBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id naming the failed view, and later
    // views are not searched.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.room_mute_operator;
      TextView roomMuteOperator = ViewBindings.findChildViewById(rootView, id);
      if (roomMuteOperator == null) {
        break missingId;
      }

      id = R.id.room_mute_remove;
      Button roomMuteRemove = ViewBindings.findChildViewById(rootView, id);
      if (roomMuteRemove == null) {
        break missingId;
      }

      id = R.id.room_mute_time;
      TextView roomMuteTime = ViewBindings.findChildViewById(rootView, id);
      if (roomMuteTime == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // Runs only once second_line has been found and before tv_user_name is searched; id still
      // holds second_line while it runs.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      // The view with id tv_user_name fills the field userName.
      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      return new ItemViewMuteBinding((LinearLayout) rootView, avatar, ivGender, roomMuteOperator,
          roomMuteRemove, roomMuteTime, binding_secondLine, userName, userStatus);
    }
    // For example, a missing room_mute_time gives the message "Missing required view with ID: "
    // followed by a name of the form package:id/room_mute_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
