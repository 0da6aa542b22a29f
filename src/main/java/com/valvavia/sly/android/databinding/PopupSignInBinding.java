/*
 * Binds the popup_sign_in layout: a LinearLayout root with seven included sign-in items, a close
 * image, a header image and an info text. Each item view is found by ID and wrapped in its own
 * SignInItemViewBinding, giving seven nested bindings. bind checks the views in order from item_01
 * to sign_info and throws, naming the first one missing.
 */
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

public final class PopupSignInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested bindings rather than views: signItem01 to signItem07 map one to one onto IDs item_01 to
   * item_07, so each field's digits match its ID's.
   */
  @NonNull
  public final SignInItemViewBinding signItem01;

  @NonNull
  public final SignInItemViewBinding signItem02;

  @NonNull
  public final SignInItemViewBinding signItem03;

  @NonNull
  public final SignInItemViewBinding signItem04;

  @NonNull
  public final SignInItemViewBinding signItem05;

  @NonNull
  public final SignInItemViewBinding signItem06;

  @NonNull
  public final SignInItemViewBinding signItem07;

  /**
   * Plain views, looked up only after all seven items have been found and bound.
   */
  @NonNull
  public final ImageView signClose;

  @NonNull
  public final ImageView signImg;

  @NonNull
  public final TextView signInfo;

  public PopupSignInBinding(@NonNull LinearLayout rootView,
      @NonNull SignInItemViewBinding signItem01, @NonNull SignInItemViewBinding signItem02,
      @NonNull SignInItemViewBinding signItem03, @NonNull SignInItemViewBinding signItem04,
      @NonNull SignInItemViewBinding signItem05, @NonNull SignInItemViewBinding signItem06,
      @NonNull SignInItemViewBinding signItem07, @NonNull ImageView signClose,
      @NonNull ImageView signImg, @NonNull TextView signInfo) {
    this.rootView = rootView;
    this.signItem01 = signItem01;
    this.signItem02 = signItem02;
    this.signItem03 = signItem03;
    this.signItem04 = signItem04;
    this.signItem05 = signItem05;
    this.signItem06 = signItem06;
    this.signItem07 = signItem07;
    this.signClose = signClose;
    this.signImg = signImg;
    this.signInfo = signInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. With false, the
   * root stays detached but carries layout params generated from the parent.
   */
  @NonNull
  public static PopupSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The seven item blocks repeat the same find-then-bind step. Adding an eighth item means a
      // new ID, field, constructor parameter and block in this same pattern.
      id = R.id.item_01;
      View signItem01 = ViewBindings.findChildViewById(rootView, id);
      if (signItem01 == null) {
        break missingId;
      }
      // Each item binding is created right after its view is found. So an exception from
      // SignInItemViewBinding.bind for item_01 surfaces before item_02 is looked up, and bindings
      // already made are dropped if a later lookup fails.
      SignInItemViewBinding binding_signItem01 = SignInItemViewBinding.bind(signItem01);

      id = R.id.item_02;
      View signItem02 = ViewBindings.findChildViewById(rootView, id);
      if (signItem02 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem02 = SignInItemViewBinding.bind(signItem02);

      id = R.id.item_03;
      View signItem03 = ViewBindings.findChildViewById(rootView, id);
      if (signItem03 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem03 = SignInItemViewBinding.bind(signItem03);

      id = R.id.item_04;
      View signItem04 = ViewBindings.findChildViewById(rootView, id);
      if (signItem04 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem04 = SignInItemViewBinding.bind(signItem04);

      id = R.id.item_05;
      View signItem05 = ViewBindings.findChildViewById(rootView, id);
      if (signItem05 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem05 = SignInItemViewBinding.bind(signItem05);

      id = R.id.item_06;
      View signItem06 = ViewBindings.findChildViewById(rootView, id);
      if (signItem06 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem06 = SignInItemViewBinding.bind(signItem06);

      id = R.id.item_07;
      View signItem07 = ViewBindings.findChildViewById(rootView, id);
      if (signItem07 == null) {
        break missingId;
      }
      SignInItemViewBinding binding_signItem07 = SignInItemViewBinding.bind(signItem07);

      id = R.id.sign_close;
      ImageView signClose = ViewBindings.findChildViewById(rootView, id);
      if (signClose == null) {
        break missingId;
      }

      id = R.id.sign_img;
      ImageView signImg = ViewBindings.findChildViewById(rootView, id);
      if (signImg == null) {
        break missingId;
      }

      id = R.id.sign_info;
      TextView signInfo = ViewBindings.findChildViewById(rootView, id);
      if (signInfo == null) {
        break missingId;
      }

      return new PopupSignInBinding((LinearLayout) rootView, binding_signItem01, binding_signItem02,
          binding_signItem03, binding_signItem04, binding_signItem05, binding_signItem06,
          binding_signItem07, signClose, signImg, signInfo);
    }
    // Example: if item_04 is missing, items 01 to 03 were already bound, id still holds
    // R.id.item_04, and the message ends in package:id/item_04.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
