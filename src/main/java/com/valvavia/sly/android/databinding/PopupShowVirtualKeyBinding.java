/*
 * Binds the popup_show_virtual_key layout, whose root must be a ShowVirtualKeyView. bind casts
 * that root instead of searching for children by ID, so no missing-view error can arise, only a
 * null or wrong-type root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.ShowVirtualKeyView;

public final class PopupShowVirtualKeyBinding implements ViewBinding {
  @NonNull
  public final ShowVirtualKeyView rootView;

  @NonNull
  public final ShowVirtualKeyView keyView;

  public PopupShowVirtualKeyBinding(@NonNull ShowVirtualKeyView rootView,
      @NonNull ShowVirtualKeyView keyView) {
    this.rootView = rootView;
    this.keyView = keyView;
  }

  @Override
  @NonNull
  public ShowVirtualKeyView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShowVirtualKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowVirtualKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_show_virtual_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowVirtualKeyBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the key view
    ShowVirtualKeyView keyView = (ShowVirtualKeyView) rootView;

    // A root of any other type fails with ClassCastException at the cast above, so reaching this
    // line means both fields can be set from the one view.
    return new PopupShowVirtualKeyBinding((ShowVirtualKeyView) rootView, keyView);
  }
}
