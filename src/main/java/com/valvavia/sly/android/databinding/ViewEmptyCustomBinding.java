/*
 * Binds an empty-state layout, whose root is a ConstraintLayout, to typed fields for its image and
 * text. This layout is inflated as a self-contained view tree: the inflate overloads create it,
 * optionally add it to a parent, and hand the new root to bind. bind finds both children beneath
 * the root and casts the root itself to ConstraintLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewEmptyCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyImg;

  @NonNull
  public final TextView tvEmptyText;

  public ViewEmptyCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyImg, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the layout receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so when a parent is given the inflater uses it only to build
    // suitable layout params and does not attach; attachment is done below, under the caller's
    // control.
    View root = inflater.inflate(R.layout.view_empty_custom, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_img;
      AppCompatImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, after both child lookups have already succeeded.
      return new ViewEmptyCustomBinding((ConstraintLayout) rootView, ivEmptyImg, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
