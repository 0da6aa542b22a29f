/*
 * Wraps the anim_view_lottie layout, in which the LottieAnimationView is the root itself, so
 * rootView and lottieView refer to the same view. inflate always ends in bind, which rejects null
 * and then casts the root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

/**
 * A view binding for the `R.layout.anim_view_lottie` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AnimViewLottieBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  public AnimViewLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, taking layout params from parent when one is given, and is
    // added by hand only when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.anim_view_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimViewLottieBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here rather than producing a
    // binding.
    LottieAnimationView lottieView = (LottieAnimationView) rootView;

    return new AnimViewLottieBinding((LottieAnimationView) rootView, lottieView);
  }
}
