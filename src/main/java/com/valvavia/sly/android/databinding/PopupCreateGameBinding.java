/*
 * Binds the popup_create_game layout: a title image and three button images, with the
 * ConstraintLayout root exposed twice. bind looks up the four images below the root in order,
 * failing on the first absent one. It reuses the root itself for rootLayout without any id lookup.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupCreateGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTwoButton;

  @NonNull
  public final AppCompatImageView ivThreeButton;

  @NonNull
  public final AppCompatImageView ivFourButton;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Same instance as rootView; it is never searched by id, so it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public PopupCreateGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTwoButton, @NonNull AppCompatImageView ivThreeButton,
      @NonNull AppCompatImageView ivFourButton, @NonNull AppCompatImageView ivTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivTwoButton = ivTwoButton;
    this.ivThreeButton = ivThreeButton;
    this.ivFourButton = ivFourButton;
    this.ivTitle = ivTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCreateGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCreateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_create_game, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCreateGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids iv_2_button, iv_3_button and iv_4_button map to the fields ivTwoButton,
      // ivThreeButton and ivFourButton; renaming an id in the layout must be matched here.
      id = R.id.iv_2_button;
      AppCompatImageView ivTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoButton == null) {
        break missingId;
      }

      id = R.id.iv_3_button;
      AppCompatImageView ivThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeButton == null) {
        break missingId;
      }

      id = R.id.iv_4_button;
      AppCompatImageView ivFourButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFourButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root layout is bound both as the root view and as its own field
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Example: a tree whose root is a FrameLayout holding all four images passes every lookup
      // but fails the ConstraintLayout cast above with ClassCastException.
      return new PopupCreateGameBinding(rootLayout, ivTwoButton, ivThreeButton,
          ivFourButton, ivTitle, rootLayout);
    }
    // Only reached through a break, so id is one of the four image ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
