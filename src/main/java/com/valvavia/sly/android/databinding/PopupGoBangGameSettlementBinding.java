/*
 * Holds typed references to the views of the popup_go_bang_game_settlement layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind can also be called on a tree inflated elsewhere. It looks up each required child
 * by id and only then builds the holder. getRoot returns the top ConstraintLayout, and rootLayout
 * points to that same object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGoBangGameSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlayAgain;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupGoBangGameSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlayAgain, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivPopupClose, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivPlayAgain = ivPlayAgain;
    this.ivPopupBg = ivPopupBg;
    this.ivPopupClose = ivPopupClose;
    this.ivTitle = ivTitle;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGoBangGameSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoBangGameSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit that parent type, and attaching
    // is always left to the addView below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_go_bang_game_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoBangGameSettlementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_play_again;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than breaking out.
      AppCompatImageView ivPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAgain == null) {
        break missingId;
      }

      id = R.id.iv_popup_bg;
      ImageView ivPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupBg == null) {
        break missingId;
      }

      id = R.id.iv_popup_close;
      ImageView ivPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by cast because findChildViewById searches only below
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first four lookups pass.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupGoBangGameSettlementBinding((ConstraintLayout) rootView, ivPlayAgain,
          ivPopupBg, ivPopupClose, ivTitle, rootLayout, recyclerView);
    }
    // Reached only through a break, so id holds the id that just failed. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
