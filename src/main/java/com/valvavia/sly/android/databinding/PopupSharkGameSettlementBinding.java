/*
 * Binds the popup_shark_game_settlement layout to typed, final fields: a ConstraintLayout root
 * holding three image views and a RecyclerView. Both inflate methods end in bind. bind looks up
 * every child by ID and builds the holder, or throws if any child is missing.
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

public final class PopupSharkGameSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayAgain;

  @NonNull
  public final ImageView ivPopupBg;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupSharkGameSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayAgain, @NonNull ImageView ivPopupBg,
      @NonNull ImageView ivPopupClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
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
  public static PopupSharkGameSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSharkGameSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below. So
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.popup_shark_game_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSharkGameSettlementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
    // naming the first missing view, and the later lookups are skipped.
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

      return new PopupSharkGameSettlementBinding((ConstraintLayout) rootView, ivPlayAgain,
          ivPopupBg, ivPopupClose, recyclerView);
    }
    // Example: with iv_popup_bg absent, id holds R.id.iv_popup_bg and the message ends in its full
    // resource name, package:id/iv_popup_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
