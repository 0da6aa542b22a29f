/*
 * Binds a layout whose root is a LivePlayView with no id-bound children, so the binding exposes
 * only that root. inflate creates it from live_game_view, and bind wraps it after a null check.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.LivePlayView;

public final class LiveGameViewBinding implements ViewBinding {
  @NonNull
  public final LivePlayView rootView;

  public LiveGameViewBinding(@NonNull LivePlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LivePlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameViewBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime; this fails early with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LivePlayView throws ClassCastException here.
    return new LiveGameViewBinding((LivePlayView) rootView);
  }
}
