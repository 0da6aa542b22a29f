/*
 * Holds typed references to the avatar, time and content views of the system text message item,
 * whose root is a LinearLayout. The inflate overloads create the view tree and pass it to bind.
 * bind resolves the three children in order and fails with a NullPointerException naming the first
 * ID it cannot find.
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
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemWorldMsgSystemTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This avatar is the app's own CircleImageView from the sdk.view package, not the de.hdodenhof
   * one used by the room-invite binding, so code that sets its image must target this class.
   */
  @NonNull
  public final CircleImageView ivMsgAvatar;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvContent;

  public ItemWorldMsgSystemTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivMsgAvatar, @NonNull TextView messageItemTime,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivMsgAvatar = ivMsgAvatar;
    this.messageItemTime = messageItemTime;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgSystemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgSystemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the method returns the item view itself; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_world_msg_system_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgSystemTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step updates id before it searches, so a break leaves the ID of the missing view for
    // the message below.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemWorldMsgSystemTextBinding((LinearLayout) rootView, ivMsgAvatar,
          messageItemTime, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
