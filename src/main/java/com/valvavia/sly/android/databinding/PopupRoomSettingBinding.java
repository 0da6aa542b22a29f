/*
 * Wraps the popup_room_setting view tree, whose root is a LinearLayout holding a close image and a
 * FrameLayout container. inflate builds the tree and passes it to bind. bind looks up both
 * children in order and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupRoomSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close_img;

  /**
   * The container found by the id fragment_container_rs. The binding only holds it and puts
   * nothing into it.
   */
  @NonNull
  public final FrameLayout fragment_container_rs;

  public PopupRoomSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView close_img,
      @NonNull FrameLayout fragment_container_rs) {
    this.rootView = rootView;
    this.close_img = close_img;
    this.fragment_container_rs = fragment_container_rs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. Attaching happens
    // only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomSettingBinding bind(@NonNull View rootView) {
    int viewId;
    // A null lookup breaks out with viewId still set to that id. For example, if close_img is
    // found but fragment_container_rs is not, the error names fragment_container_rs.
    missingId: {
      viewId = R.id.close_img;
      ImageView close_img = ViewBindings.findChildViewById(rootView, viewId);
      if (close_img == null) {
        break missingId;
      }
      viewId = R.id.fragment_container_rs;
      FrameLayout fragment_container_rs = ViewBindings.findChildViewById(rootView, viewId);
      if (fragment_container_rs == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupRoomSettingBinding((LinearLayout) rootView, close_img, fragment_container_rs);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
