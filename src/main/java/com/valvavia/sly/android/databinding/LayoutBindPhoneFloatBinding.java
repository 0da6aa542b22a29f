/*
 * Binds the floating bind-phone prompt: a close icon and a call-to-action text inside a
 * LinearLayout root. bind resolves the two children by ID and reuses the root for the container
 * field. It fails with a NullPointerException naming the first missing ID.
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

public final class LayoutBindPhoneFloatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the same object as rootView, so any change made through either field affects the one
   * root view.
   */
  @NonNull
  public final LinearLayout rlBindPhoneContainer;

  @NonNull
  public final TextView tvToBind;

  public LayoutBindPhoneFloatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout rlBindPhoneContainer, @NonNull TextView tvToBind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlBindPhoneContainer = rlBindPhoneContainer;
    this.tvToBind = tvToBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindPhoneFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindPhoneFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the returned root is the prompt itself.
    View root = inflater.inflate(R.layout.layout_bind_phone_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindPhoneFloatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the view that was absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view doubles as the container.
      LinearLayout rlBindPhoneContainer = (LinearLayout) rootView;

      id = R.id.tv_to_bind;
      TextView tvToBind = ViewBindings.findChildViewById(rootView, id);
      if (tvToBind == null) {
        break missingId;
      }

      // The same cast object is passed twice: once as the root and once as the container.
      return new LayoutBindPhoneFloatBinding((LinearLayout) rootView, ivClose,
          rlBindPhoneContainer, tvToBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
