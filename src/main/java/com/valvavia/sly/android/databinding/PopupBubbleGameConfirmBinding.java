/*
 * Binds the popup_bubble_game_confirm layout: a ConstraintLayout root with cancel, content, ok and
 * title ImageViews. The container field is the root itself, so root and container are the same
 * object. Both inflate overloads build the tree and then call bind. bind checks the four children
 * in turn and builds the holder only when all of them are present.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupBubbleGameConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivTitle;

  public PopupBubbleGameConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCancel, @NonNull ImageView ivContent, @NonNull ImageView ivOk,
      @NonNull ConstraintLayout container, @NonNull ImageView ivTitle) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivContent = ivContent;
    this.ivOk = ivOk;
    this.container = container;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBubbleGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleGameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; the parent only supplies layout params and is
    // attached below if requested.
    View root = inflater.inflate(R.layout.popup_bubble_game_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleGameConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in the order cancel, content, ok, title; if both iv_content and iv_title are
      // absent, only iv_content is reported.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      // container is not looked up, so it can never be missing and does not change id; a root of
      // another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // ivContent is the content here, an image rather than the TextView used in the billiards
      // confirm popup.
      return new PopupBubbleGameConfirmBinding((ConstraintLayout) rootView, ivCancel, ivContent,
          ivOk, container, ivTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
