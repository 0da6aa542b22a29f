/*
 * Binds the game-link settlement popup layout to a ConstraintLayout root, three image views and a
 * RecyclerView. inflate creates the tree from R.layout.popup_link_game_settlement and calls bind.
 * bind resolves iv_play_again, iv_popup_bg, iv_popup_close and recycler_view in that order and
 * returns a complete binding. If any is missing it throws a NullPointerException naming that
 * view's resource id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupLinkGameSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivPlayAgain;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivPopupClose;

  /**
   * The RecyclerView is exposed as found; bind does not set an adapter or layout manager, so the
   * caller must do so.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public PopupLinkGameSettlementBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivPlayAgain, @NonNull ImageView ivPopupBg, @NonNull ImageView ivPopupClose,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.ivPlayAgain = ivPlayAgain;
    this.ivPopupBg = ivPopupBg;
    this.ivPopupClose = ivPopupClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLinkGameSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A missing child stops the sequence at once, so only the earliest absent id in this order
    // appears in the error.
    missingId: {
      id = R.id.iv_play_again;
      ImageView ivPlayAgain = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupLinkGameSettlementBinding((ConstraintLayout) rootView, ivPlayAgain, ivPopupBg,
          ivPopupClose, recyclerView);
    }
    // For example, if iv_play_again resolves but iv_popup_bg does not, id holds R.id.iv_popup_bg
    // when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLinkGameSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLinkGameSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout-param resolution. The view is added to it below, and
    // only when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_link_game_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
