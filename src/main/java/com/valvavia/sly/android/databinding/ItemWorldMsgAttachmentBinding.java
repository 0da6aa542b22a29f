/*
 * Binds the item_world_msg_attachment layout, a ConstraintLayout, to its child views. The
 * user_attr child is wrapped in its own LineUserAttrBinding. inflate creates the layout and calls
 * bind. bind finds seven children by ID, one at a time, and stops at the first that is missing.
 * The two ViewStub fields hold the stubs as found at bind time.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemWorldMsgAttachmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout attachContainer;

  @NonNull
  public final CircleImageView ivMsgAvatar;

  @NonNull
  public final TextView messageItemTime;

  /**
   * A nested binding built from the user_attr child view, not the view itself. Its own children
   * are reached through this object.
   */
  @NonNull
  public final LineUserAttrBinding userAttr;

  @NonNull
  public final TextView userDisplayName;

  /**
   * The ViewStub objects themselves. Once a stub is inflated, Android takes it out of the
   * hierarchy, so these references never point at the inflated content.
   */
  @NonNull
  public final ViewStub viewStubDraw;

  @NonNull
  public final ViewStub viewStubRoomInvite;

  public ItemWorldMsgAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout attachContainer, @NonNull CircleImageView ivMsgAvatar,
      @NonNull TextView messageItemTime, @NonNull LineUserAttrBinding userAttr,
      @NonNull TextView userDisplayName, @NonNull ViewStub viewStubDraw,
      @NonNull ViewStub viewStubRoomInvite) {
    this.rootView = rootView;
    this.attachContainer = attachContainer;
    this.ivMsgAvatar = ivMsgAvatar;
    this.messageItemTime = messageItemTime;
    this.userAttr = userAttr;
    this.userDisplayName = userDisplayName;
    this.viewStubDraw = viewStubDraw;
    this.viewStubRoomInvite = viewStubRoomInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and parent is used only for layout params. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_world_msg_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgAttachmentBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup in progress. A break therefore reports that view, and
    // later views are never checked.
    missingId: {
      id = R.id.attach_container;
      FrameLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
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
      // Looked up as a plain View, because the nested binding class does its own typed lookups
      // inside it.
      View userAttr = ViewBindings.findChildViewById(rootView, id);
      if (userAttr == null) {
        break missingId;
      }
      // Runs before user_display_name is looked up. If this call throws, the exception leaves bind
      // at once, and this block's message is not built.
      LineUserAttrBinding binding_userAttr = LineUserAttrBinding.bind(userAttr);

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      id = R.id.view_stub_draw;
      ViewStub viewStubDraw = ViewBindings.findChildViewById(rootView, id);
      if (viewStubDraw == null) {
        break missingId;
      }

      id = R.id.view_stub_room_invite;
      ViewStub viewStubRoomInvite = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRoomInvite == null) {
        break missingId;
      }

      // Every one of the seven lookups has succeeded here. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemWorldMsgAttachmentBinding((ConstraintLayout) rootView, attachContainer,
          ivMsgAvatar, messageItemTime, binding_userAttr, userDisplayName, viewStubDraw,
          viewStubRoomInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
