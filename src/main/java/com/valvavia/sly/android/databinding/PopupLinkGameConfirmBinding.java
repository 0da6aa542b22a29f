/*
 * Binds the game-link confirmation popup layout: four image views for cancel, ok, background and
 * title, plus a content text view under a ConstraintLayout root. inflate inflates
 * R.layout.popup_link_game_confirm and passes the root to bind. bind resolves the five children
 * one after another and creates the binding only if all are present. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class PopupLinkGameConfirmBinding implements ViewBinding {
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

  public PopupLinkGameConfirmBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCancel,
      @NonNull ImageView ivOk, @NonNull ImageView ivPopupBg, @NonNull ImageView ivTitle,
      @NonNull TextView tvContent) {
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
  public static PopupLinkGameConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is iv_cancel, iv_ok, iv_popup_bg, iv_title, tv_content, and the first null result
    // ends the block.
    missingId: {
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
      // The title is an ImageView here, so the element with id iv_title must be an ImageView or
      // subclass for the typed lookup to succeed.
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the inflated layout's top element must be that class.
      return new PopupLinkGameConfirmBinding((ConstraintLayout) rootView, ivCancel, ivOk, ivPopupBg,
          ivTitle, tvContent);
    }
    // With iv_cancel and iv_ok found but iv_popup_bg absent, id equals R.id.iv_popup_bg, and
    // getResourceName turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLinkGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the result has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLinkGameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching manually afterwards keeps bind working on the
    // layout's own root view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_link_game_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
