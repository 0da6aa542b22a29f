/*
 * Binds the item_world_msg_image layout, a ConstraintLayout, to an image view, an avatar, a time
 * label, a display name and a nested LineUserAttrBinding. inflate creates the layout and calls
 * bind. bind finds the five children by ID in order and fails on the first that is missing.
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

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemWorldMsgImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageFace;

  @NonNull
  public final CircleImageView ivMsgAvatar;

  @NonNull
  public final TextView messageItemTime;

  /**
   * A nested binding made from the user_attr child view, through which that view's children are
   * reached.
   */
  @NonNull
  public final LineUserAttrBinding userAttr;

  @NonNull
  public final TextView userDisplayName;

  public ItemWorldMsgImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageFace, @NonNull CircleImageView ivMsgAvatar,
      @NonNull TextView messageItemTime, @NonNull LineUserAttrBinding userAttr,
      @NonNull TextView userDisplayName) {
    this.rootView = rootView;
    this.ivImageFace = ivImageFace;
    this.ivMsgAvatar = ivMsgAvatar;
    this.messageItemTime = messageItemTime;
    this.userAttr = userAttr;
    this.userDisplayName = userDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. The addView call
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_world_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgImageBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // id tracks the current lookup. If message_item_time is missing, the third check breaks with
    // id equal to R.id.message_item_time, and user_attr is never looked up.
    missingId: {
      id = R.id.iv_image_face;
      ImageView ivImageFace = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFace == null) {
        break missingId;
      }

      id = R.id.iv_msg_avatar;
      CircleImageView ivMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgAvatar == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.user_attr;
      // Looked up untyped, because LineUserAttrBinding.bind does its own typed lookups within this
      // view.
      View userAttr = ViewBindings.findChildViewById(rootView, id);
      if (userAttr == null) {
        break missingId;
      }
      // If this call throws, the exception leaves bind at once, and the message below is not
      // built.
      LineUserAttrBinding binding_userAttr = LineUserAttrBinding.bind(userAttr);

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemWorldMsgImageBinding((ConstraintLayout) rootView, ivImageFace, ivMsgAvatar,
          messageItemTime, binding_userAttr, userDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
