/*
 * Binds the item_world_msg_draw layout, a LinearLayout, to three typed child views. Both inflate
 * overloads end in bind. bind looks up the avatar, drawing and name views by ID, then fills final
 * fields.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemWorldMsgDrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This CircleImageView is the de.hdodenhof class, not the one in the sdk view package that the
   * other world message bindings import.
   */
  @NonNull
  public final CircleImageView tvUserAvatar;

  @NonNull
  public final RoundedImageView tvUserDraw;

  @NonNull
  public final TextView tvUserName;

  public ItemWorldMsgDrawBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView tvUserAvatar, @NonNull RoundedImageView tvUserDraw,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvUserAvatar = tvUserAvatar;
    this.tvUserDraw = tvUserDraw;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldMsgDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldMsgDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent only sets layout params. The addView below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_world_msg_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldMsgDrawBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // The order is tv_user_avatar, tv_user_draw, tv_user_name. If tv_user_draw is missing, the
    // block breaks with id equal to R.id.tv_user_draw, and tv_user_name is not checked.
    missingId: {
      id = R.id.tv_user_avatar;
      CircleImageView tvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_draw;
      RoundedImageView tvUserDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDraw == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemWorldMsgDrawBinding((LinearLayout) rootView, tvUserAvatar, tvUserDraw,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
