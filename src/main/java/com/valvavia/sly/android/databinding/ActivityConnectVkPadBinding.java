package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityConnectVkPadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnectAnim;

  @NonNull
  public final View layoutConnecting;

  @NonNull
  public final View layoutError;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView tvConnectSwitch;

  @NonNull
  public final TextView tvErrorMessage;

  public ActivityConnectVkPadBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull TextView backButton, @NonNull FrameLayout errorLayout, @NonNull TextView errorText,
      @NonNull ImageView gifImage, @NonNull ImageView ivBack, @NonNull ImageView ivConnectAnim,
      @NonNull View layoutConnecting, @NonNull View layoutError, @NonNull FrameLayout loadingLayout,
      @NonNull TextView tvConnectSwitch, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.gifImage = gifImage;
    this.ivBack = ivBack;
    this.ivConnectAnim = ivConnectAnim;
    this.layoutConnecting = layoutConnecting;
    this.layoutError = layoutError;
    this.loadingLayout = loadingLayout;
    this.tvConnectSwitch = tvConnectSwitch;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectVkPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectVkPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_vk_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectVkPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_connect_anim;
      ImageView ivConnectAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectAnim == null) {
        break missingId;
      }

      id = R.id.layout_connecting;
      View layoutConnecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnecting == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_switch;
      TextView tvConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSwitch == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      return new ActivityConnectVkPadBinding((LinearLayout) rootView, actionButton, backButton,
          errorLayout, errorText, gifImage, ivBack, ivConnectAnim, layoutConnecting, layoutError,
          loadingLayout, tvConnectSwitch, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
