/*
 * Binds the popup_fun_expunge_game_confirm layout: four ImageViews and one TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves the children in
 * declaration order and either returns a binding with every field set or throws on the first
 * absent id, so a partly filled binding is never handed out. getRoot returns the same root object
 * that bind cast, and that is what a caller attaches or shows.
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

public final class PopupFunExpungeGameConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  public PopupFunExpungeGameConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivOk, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.ivPopupBg = ivPopupBg;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFunExpungeGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root with no layout params derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFunExpungeGameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root itself; with attach
    // true, LayoutInflater would return the parent instead, and bind would then cast the wrong
    // view.
    View root = inflater.inflate(R.layout.popup_fun_expunge_game_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFunExpungeGameConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches beneath rootView and returns null when no view carries the id,
      // which the check below turns into a break.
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

      return new PopupFunExpungeGameConfirmBinding((ConstraintLayout) rootView, ivCancel, ivOk,
          ivPopupBg, ivTitle, tvContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if only
    // the tv_content lookup fails, the exception names tv_content rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
