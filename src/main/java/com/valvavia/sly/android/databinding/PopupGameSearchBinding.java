/*
 * Turns the popup_game_search layout into one object holding its root ConstraintLayout plus one
 * EditText and three ImageViews found by id. Both inflate overloads end in bind, which either
 * finds all four children and builds the object or throws, naming the first id it could not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGameSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivPopupBg;

  public PopupGameSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivOk, @NonNull ImageView ivPopupBg) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.ivPopupBg = ivPopupBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. parent only supplies
    // that root's layout parameters, and attaching, when asked, is done by hand with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Any break leaves the block with id set to the lookup that failed. For example, with
    // et_content present and iv_cancel absent, the message names iv_cancel, and iv_ok is never
    // looked up.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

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

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new PopupGameSearchBinding((ConstraintLayout) rootView, etContent, ivCancel, ivOk,
          ivPopupBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
