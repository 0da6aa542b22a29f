/*
 * Binds the user text message item: avatar, time, content, display name and a nested
 * user-attribute block. bind resolves each child by ID in order. For the nested block it first
 * finds the container view, then calls LineUserAttrBinding.bind so the inner views are resolved as
 * one sub-holder. Any absent ID ends the lookups and produces a NullPointerException naming that
 * ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemWorldMsgTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivMsgAvatar;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvContent;

  /**
   * Holds a binding object rather than a View, so the included block's own children are reached
   * through this field.
   */
  @NonNull
  public final LineUserAttrBinding userAttr;

  @NonNull
  public final TextView userDisplayName;

  public ItemWorldMsgTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivMsgAvatar, @NonNull TextView messageItemTime,
      @NonNull TextView tvContent, @NonNull LineUserAttrBinding userAttr,
      @NonNull TextView userDisplayName) {
    this.rootView = rootView;
    this.ivMsgAvatar = ivMsgAvatar;
    this.messageItemTime = messageItemTime;
    this.tvContent = tvContent;
    this.userAttr = userAttr;
    this.userDisplayName = userDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_world_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.user_attr;
      // Looked up as a plain View because only its subtree matters; the nested bind call below
      // then resolves the block's own children within it.
      View userAttr = ViewBindings.findChildViewById(rootView, id);
      if (userAttr == null) {
        break missingId;
      }
      // The nested binding is built before the display-name lookup, and anything it throws
      // propagates straight from here, since only a null lookup result reaches the break path.
      LineUserAttrBinding binding_userAttr = LineUserAttrBinding.bind(userAttr);

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      // All five children have been found by this point; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ItemWorldMsgTextBinding((ConstraintLayout) rootView, ivMsgAvatar, messageItemTime,
          tvContent, binding_userAttr, userDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
