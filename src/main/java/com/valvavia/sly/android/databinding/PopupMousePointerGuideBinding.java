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
import com.valvavia.sly.android.view.game.DoubleFingerSlidingView;
import com.valvavia.sly.android.view.game.MousePointerView;
import com.valvavia.sly.android.view.game.TouchScreenView;

public final class PopupMousePointerGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DoubleFingerSlidingView doubleFingerSlidingView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivInfo;

  @NonNull
  public final LayoutMousePointerGuideCompleteBinding layoutComplete;

  @NonNull
  public final MousePointerView mousePointerView;

  @NonNull
  public final TouchScreenView touchScreenView;

  @NonNull
  public final TextView tvPointerMode;

  @NonNull
  public final TextView tvTouchMode;

  public PopupMousePointerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull DoubleFingerSlidingView doubleFingerSlidingView, @NonNull ImageView ivClose,
      @NonNull TextView ivInfo, @NonNull LayoutMousePointerGuideCompleteBinding layoutComplete,
      @NonNull MousePointerView mousePointerView,
      @NonNull TouchScreenView touchScreenView, @NonNull TextView tvPointerMode,
      @NonNull TextView tvTouchMode) {
    this.rootView = rootView;
    this.doubleFingerSlidingView = doubleFingerSlidingView;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.layoutComplete = layoutComplete;
    this.mousePointerView = mousePointerView;
    this.touchScreenView = touchScreenView;
    this.tvPointerMode = tvPointerMode;
    this.tvTouchMode = tvTouchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMousePointerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMousePointerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_mouse_pointer_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMousePointerGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.double_finger_sliding_view;
      DoubleFingerSlidingView doubleFingerSlidingView = ViewBindings.findChildViewById(rootView, id);
      if (doubleFingerSlidingView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_info;
      TextView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      View layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }
      LayoutMousePointerGuideCompleteBinding binding_layoutComplete = LayoutMousePointerGuideCompleteBinding.bind(layoutComplete);

      id = R.id.mouse_pointer_view;
      MousePointerView mousePointerView = ViewBindings.findChildViewById(rootView, id);
      if (mousePointerView == null) {
        break missingId;
      }

      id = R.id.touch_screen_view;
      TouchScreenView touchScreenView = ViewBindings.findChildViewById(rootView, id);
      if (touchScreenView == null) {
        break missingId;
      }

      id = R.id.tv_pointer_mode;
      TextView tvPointerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPointerMode == null) {
        break missingId;
      }

      id = R.id.tv_touch_mode;
      TextView tvTouchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchMode == null) {
        break missingId;
      }

      return new PopupMousePointerGuideBinding((LinearLayout) rootView, doubleFingerSlidingView,
          ivClose, ivInfo, binding_layoutComplete, mousePointerView, touchScreenView, tvPointerMode, tvTouchMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
