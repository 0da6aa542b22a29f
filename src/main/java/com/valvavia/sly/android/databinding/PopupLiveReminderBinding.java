/*
 * Binds the live-reminder popup layout: a LinearLayout root holding a circular avatar image and
 * three text views. inflate builds the tree from R.layout.popup_live_reminder and passes it to
 * bind. bind resolves the avatar and the cancel, reminder and user-name text views in that order,
 * building the instance only when all four exist. Otherwise it throws a NullPointerException
 * naming the missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopupLiveReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Uses CircleImageView from the hdodenhof library, so the layout element with this id must be of
   * that class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLiveRemind;

  @NonNull
  public final TextView tvUserName;

  public PopupLiveReminderBinding(@NonNull LinearLayout root, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvCancel, @NonNull TextView tvLiveRemind, @NonNull TextView tvUserName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvLiveRemind = tvLiveRemind;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLiveReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records the id before the lookup, so a break leaves id identifying the view that
    // was not found.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_live_remind;
      TextView tvLiveRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRemind == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupLiveReminderBinding((LinearLayout) rootView, ivAvatar, tvCancel, tvLiveRemind,
          tvUserName);
    }
    // With iv_avatar and tv_cancel present but tv_live_remind absent, id is R.id.tv_live_remind,
    // and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLiveReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind sees the layout's own root. The addView that follows requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_live_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
