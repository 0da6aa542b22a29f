/*
 * Binds the popup_billiards_game_confirm layout: a ConstraintLayout root with four ImageViews for
 * cancel, ok, background and title, plus a TextView for the content. inflate creates the tree
 * without attaching it, optionally adds it to the parent, then calls bind. bind resolves the five
 * children one by one and stops at the first absent id, so the holder is only ever built with all
 * fields set.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupBilliardsGameConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  public PopupBilliardsGameConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCancel, @NonNull ImageView ivOk, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivTitle, @NonNull TextView tvContent) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.ivPopupBg = ivPopupBg;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBilliardsGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBilliardsGameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; inflating with false makes the call return the layout
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.popup_billiards_game_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBilliardsGameConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order cancel, ok, background, title, content, so if several views are
      // absent only the first is reported; for example, a layout lacking both iv_ok and iv_title
      // reports iv_ok.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_popup_bg;
      ImageView ivPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five lookups succeed; a wrong
      // root type surfaces as ClassCastException here.
      return new PopupBilliardsGameConfirmBinding((ConstraintLayout) rootView, ivCancel, ivOk,
          ivPopupBg, ivTitle, tvContent);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
