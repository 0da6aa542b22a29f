package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valvavia.sly.android.view.widget.AnimViewWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class AnimViewBinding implements ViewBinding {
  @NonNull
  public final AnimViewWrapper rootView;

  public AnimViewBinding(@NonNull AnimViewWrapper rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AnimViewWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AnimViewBinding((AnimViewWrapper) rootView);
  }
}
