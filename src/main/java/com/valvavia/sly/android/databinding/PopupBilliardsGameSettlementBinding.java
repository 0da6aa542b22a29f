/*
 * Binds the popup_billiards_game_settlement layout: a ConstraintLayout root with play-again,
 * background, close and title images and a RecyclerView. The container field is not a separate
 * child; bind sets it to the root itself, so root and container refer to one object. inflate
 * builds the tree detached, optionally attaches it, and hands it to bind, which checks each
 * looked-up child in turn before constructing the holder.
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

public final class PopupBilliardsGameSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivPlayAgain;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order: container is sixth, after ivTitle, and receives the
   * same ConstraintLayout that is passed as root, so callers must not swap it with recyclerView.
   */
  public PopupBilliardsGameSettlementBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivPlayAgain, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivPopupClose, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.container = container;
    this.ivPlayAgain = ivPlayAgain;
    this.ivPopupBg = ivPopupBg;
    this.ivPopupClose = ivPopupClose;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBilliardsGameSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBilliardsGameSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, so bind never receives the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.popup_billiards_game_settlement, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBilliardsGameSettlementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_play_again;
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

      // container is the root cast, not a looked-up child, so it can never be missing and leaves
      // id unchanged; a root that is not a ConstraintLayout fails here with ClassCastException
      // before recycler_view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupBilliardsGameSettlementBinding((ConstraintLayout) rootView, ivPlayAgain,
          ivPopupBg, ivPopupClose, ivTitle, container, recyclerView);
    }
    // Only the first absent id in lookup order is named, because each failure breaks out
    // immediately; a missing iv_popup_close hides any later missing recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
