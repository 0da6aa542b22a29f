/*
 * Binds the popup_game_key_recommend layout to final fields: two RecyclerViews, two LinearLayouts,
 * an ImageView and a TextView under a BLConstraintLayout root. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the six children in declaration order and
 * returns a binding only if all are found and the root casts to BLConstraintLayout. Otherwise it
 * throws, naming the first missing id, so a returned binding never holds a null view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.valvavia.sly.android.R;

public final class PopupGameKeyRecommendBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout from com.noober.background, so the layout root must be that class
   * or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * keyRecyclerView and strategyRecyclerView are separate RecyclerViews with distinct ids, so each
   * can carry its own adapter.
   */
  @NonNull
  public final RecyclerView keyRecyclerView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView strategyRecyclerView;

  @NonNull
  public final TextView tvTitle;

  public PopupGameKeyRecommendBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView keyRecyclerView,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RecyclerView strategyRecyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyRecyclerView = keyRecyclerView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.strategyRecyclerView = strategyRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameKeyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameKeyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view the BLConstraintLayout root; when
    // attachToParent is true, addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_key_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameKeyRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // iv_close is also bound by PopupGameExitHelpBinding. Lookups are scoped to rootView, so
      // only this layout's view is found.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.key_recycler_view;
      RecyclerView keyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyRecyclerView == null) {
        break missingId;
      }

      // ll_left and ll_right must be LinearLayouts, because the assignment casts whatever view
      // carries the id.
      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.strategy_recycler_view;
      RecyclerView strategyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (strategyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a wrong root class surfaces as
      // ClassCastException rather than as a missing-view error.
      return new PopupGameKeyRecommendBinding((BLConstraintLayout) rootView, ivClose,
          keyRecyclerView, llLeft, llRight, strategyRecyclerView, tvTitle);
    }
    // For example, with ll_right missing, the lookups for iv_close, key_recycler_view and ll_left
    // pass, id ends as ll_right and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
