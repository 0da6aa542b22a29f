/*
 * Binds loading_webrtc_connect, a layout with a LinearLayout root and no bound children, so
 * getRoot is the only view exposed. Both inflate overloads end in bind, which null-checks and then
 * casts the root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class LoadingWebrtcConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadingWebrtcConnectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWebrtcConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWebrtcConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.loading_webrtc_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWebrtcConnectBinding bind(@NonNull View rootView) {
    // Guards the parameter at runtime despite its annotation, naming it in the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LoadingWebrtcConnectBinding((LinearLayout) rootView);
  }
}
