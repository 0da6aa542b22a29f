package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupSpecialEffectHBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat bannerSwitch;

  @NonNull
  public final View clickView;

  public PopupSpecialEffectHBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat bannerSwitch, @NonNull View clickView) {
    this.rootView = rootView;
    this.bannerSwitch = bannerSwitch;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpecialEffectHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpecialEffectHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_special_effect_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpecialEffectHBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_switch;
      SwitchCompat bannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bannerSwitch == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      return new PopupSpecialEffectHBinding((LinearLayout) rootView, bannerSwitch, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
