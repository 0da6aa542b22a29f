/*
 * Binds the popup_game_fun_expunge_settlement layout: a CardView, three ImageViews and a
 * RecyclerView under a ConstraintLayout root. Callers get a binding from either inflate overload,
 * both of which pass through bind, or by giving bind an existing root. bind resolves the children
 * in declaration order and builds the binding only when every one is present, otherwise it throws
 * naming the first absent id. The fields are final, so each binding stays tied to one inflated
 * tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGameFunExpungeSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A CardView child, not the root, which distinguishes this layout from popup_game, where the
   * CardView is the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivPlayAgain;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupGameFunExpungeSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivPlayAgain, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivPopupClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivPlayAgain = ivPlayAgain;
    this.ivPopupBg = ivPopupBg;
    this.ivPopupClose = ivPopupClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameFunExpungeSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameFunExpungeSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; attaching is
    // done by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_fun_expunge_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameFunExpungeSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_play_again;
      ImageView ivPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAgain == null) {
        break missingId;
      }

      // iv_popup_bg is the same R id that PopupFunExpungeGameConfirmBinding binds. Each lookup
      // searches only under its own root, so the two popups do not collide.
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

      // The root must be a ConstraintLayout or a subclass; another class throws ClassCastException
      // after all five children were found.
      return new PopupGameFunExpungeSettlementBinding((ConstraintLayout) rootView, cardView,
          ivPlayAgain, ivPopupBg, ivPopupClose, recyclerView);
    }
    // For example, if recycler_view alone is absent, every earlier lookup succeeds, id ends as
    // recycler_view and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
