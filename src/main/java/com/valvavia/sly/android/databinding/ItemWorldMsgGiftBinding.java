/*
 * Binds the item_world_msg_gift layout, a ConstraintLayout, to nine child views. One of them,
 * user_attr, is wrapped in a nested LineUserAttrBinding. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one missing. After that it builds the holder, whose final fields keep the hierarchy as it
 * was at bind time.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemWorldMsgGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivMsgAvatar;

  @NonNull
  public final ImageView ivShareCardImage;

  /**
   * A second ImageView next to ivShareCardImage. Both are required, so the layout must define both
   * IDs.
   */
  @NonNull
  public final ImageView ivShareCardImageOutfit;

  @NonNull
  public final LinearLayout llShareCardMsgBody;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvShareCardContent;

  @NonNull
  public final TextView tvShareCardTitle;

  /**
   * Holds the nested binding, not the user_attr view. That view's children are reached through
   * this object.
   */
  @NonNull
  public final LineUserAttrBinding userAttr;

  @NonNull
  public final TextView userDisplayName;

  public ItemWorldMsgGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivMsgAvatar, @NonNull ImageView ivShareCardImage,
      @NonNull ImageView ivShareCardImageOutfit, @NonNull LinearLayout llShareCardMsgBody,
      @NonNull TextView messageItemTime, @NonNull TextView tvShareCardContent,
      @NonNull TextView tvShareCardTitle, @NonNull LineUserAttrBinding userAttr,
      @NonNull TextView userDisplayName) {
    this.rootView = rootView;
    this.ivMsgAvatar = ivMsgAvatar;
    this.ivShareCardImage = ivShareCardImage;
    this.ivShareCardImageOutfit = ivShareCardImageOutfit;
    this.llShareCardMsgBody = llShareCardMsgBody;
    this.messageItemTime = messageItemTime;
    this.tvShareCardContent = tvShareCardContent;
    this.tvShareCardTitle = tvShareCardTitle;
    this.userAttr = userAttr;
    this.userDisplayName = userDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build suitable layout params
    // without attaching. addView does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_msg_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgGiftBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, if
    // only tv_share_card_title is absent, the seventh lookup breaks and the message names it.
    missingId: {
      id = R.id.iv_msg_avatar;
      CircleImageView ivMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share_card_image;
      ImageView ivShareCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCardImage == null) {
        break missingId;
      }

      id = R.id.iv_share_card_image_outfit;
      ImageView ivShareCardImageOutfit = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCardImageOutfit == null) {
        break missingId;
      }

      id = R.id.ll_share_card_msg_body;
      LinearLayout llShareCardMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (llShareCardMsgBody == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.tv_share_card_content;
      TextView tvShareCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCardContent == null) {
        break missingId;
      }

      id = R.id.tv_share_card_title;
      TextView tvShareCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCardTitle == null) {
        break missingId;
      }

      id = R.id.user_attr;
      // Taken as a plain View so the nested binding can bind its own children inside it.
      View userAttr = ViewBindings.findChildViewById(rootView, id);
      if (userAttr == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method at once, and user_display_name
      // is never looked up.
      LineUserAttrBinding binding_userAttr = LineUserAttrBinding.bind(userAttr);

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemWorldMsgGiftBinding((ConstraintLayout) rootView, ivMsgAvatar, ivShareCardImage,
          ivShareCardImageOutfit, llShareCardMsgBody, messageItemTime, tvShareCardContent,
          tvShareCardTitle, binding_userAttr, userDisplayName);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
