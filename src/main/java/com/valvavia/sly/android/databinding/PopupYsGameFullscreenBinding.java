/*
 * Wraps the inflated popup_ys_game_fullscreen layout, whose one typed reference beyond the root is
 * the root FrameLayout itself. bind performs no child lookups, so it cannot report a missing view.
 * It only rejects a null root and casts it.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class PopupYsGameFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public PopupYsGameFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupYsGameFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupYsGameFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_ys_game_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupYsGameFullscreenBinding bind(@NonNull View rootView) {
    // An explicit check is needed because bind has no child lookup that would otherwise
    // dereference rootView. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and rootView are the same object. A root of any class other than FrameLayout
    // throws ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new PopupYsGameFullscreenBinding((FrameLayout) rootView, contentFrame);
  }
}
