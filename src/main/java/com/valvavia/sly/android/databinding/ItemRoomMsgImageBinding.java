/*
 * Holds the three children of the item_room_msg_image row: an image, an avatar and a text view.
 * The inflate overloads build the layout and hand its root to bind. bind resolves the children in
 * field order and returns a holder only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ItemRoomMsgImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageFace;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  public ItemRoomMsgImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFace,
      @NonNull CircleImageView avatar, @NonNull TextView content) {
    this.rootView = rootView;
    this.imageFace = imageFace;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so that root is the layout itself; it is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the earliest,
      // iv_image_face, is reported.
      id = R.id.iv_image_face;
      ImageView imageFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFace == null) {
        break missingId;
      }

      id = R.id.iv_msg_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ItemRoomMsgImageBinding((LinearLayout) rootView, imageFace, avatar, content);
    }
    // id is the value set just before the failed lookup: with the image present but iv_msg_avatar
    // absent, the message reports R.id.iv_msg_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
