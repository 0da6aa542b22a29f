/*
 * Binds the bg_gradient_header layout, whose only bound view is its root, exposed both as root and
 * as header. bind does no id lookups, so it succeeds for any non-null view. inflate creates the
 * layout from the resource and passes it to bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class BgGradientHeaderBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View header;

  public BgGradientHeaderBinding(@NonNull View root, @NonNull View header) {
    this.root = root;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * header is the same object as rootView, so both fields point at one view. The explicit check
   * rejects a null rootView with the message rootView.
   */
  @NonNull
  public static BgGradientHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View header = rootView;

    return new BgGradientHeaderBinding(rootView, header);
  }

  @NonNull
  public static BgGradientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgGradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_gradient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
