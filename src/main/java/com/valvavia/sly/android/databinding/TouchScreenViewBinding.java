package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

public final class TouchScreenViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout targetView;

  @NonNull
  public final LottieAnimationView touchClickAnim;

  public TouchScreenViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout targetView,
      @NonNull LottieAnimationView touchClickAnim) {
    this.rootView = rootView;
    this.targetView = targetView;
    this.touchClickAnim = touchClickAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.touch_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchScreenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.target_view;
      FrameLayout targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.touch_click_anim;
      LottieAnimationView touchClickAnim = ViewBindings.findChildViewById(rootView, id);
      if (touchClickAnim == null) {
        break missingId;
      }

      return new TouchScreenViewBinding((LinearLayout) rootView, targetView, touchClickAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
