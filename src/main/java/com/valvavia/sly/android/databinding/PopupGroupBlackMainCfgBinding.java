/*
 * Maps the popup_group_black_main_cfg layout to its LinearLayout root plus nine typed child
 * fields: two Buttons, an ImageView, three TextViews, a RoundedImageView, a RecyclerView and a
 * RelativeLayout. Inflation runs through inflate into bind. bind resolves the nine ids in the same
 * order as the constructor parameters and stops at the first one absent. A holder is returned only
 * when every lookup succeeds, so its fields always point into one complete tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class PopupGroupBlackMainCfgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView helpModeTv;

  @NonNull
  public final RoundedImageView ivGameEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView relayModeTv;

  @NonNull
  public final RelativeLayout rlInsertPictureEmpty;

  @NonNull
  public final TextView title;

  public PopupGroupBlackMainCfgBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnReset, @NonNull ImageView closeImg, @NonNull TextView helpModeTv,
      @NonNull RoundedImageView ivGameEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView relayModeTv, @NonNull RelativeLayout rlInsertPictureEmpty,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReset = btnReset;
    this.closeImg = closeImg;
    this.helpModeTv = helpModeTv;
    this.ivGameEmpty = ivGameEmpty;
    this.recyclerView = recyclerView;
    this.relayModeTv = relayModeTv;
    this.rlInsertPictureEmpty = rlInsertPictureEmpty;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupBlackMainCfgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, for a caller that will place the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupBlackMainCfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens in the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_group_black_main_cfg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGroupBlackMainCfgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.help_mode_tv;
      TextView helpModeTv = ViewBindings.findChildViewById(rootView, id);
      if (helpModeTv == null) {
        break missingId;
      }

      id = R.id.iv_game_empty;
      // RoundedImageView comes from a library. A view with this id of another class causes
      // ClassCastException at the assignment, not a break.
      RoundedImageView ivGameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relay_mode_tv;
      TextView relayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (relayModeTv == null) {
        break missingId;
      }

      id = R.id.rl_insert_picture_empty;
      // Ordering matters only for reporting: a missing rl_insert_picture_empty is named only if
      // every id before it was found.
      RelativeLayout rlInsertPictureEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlInsertPictureEmpty == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass; another root type
      // throws ClassCastException here.
      return new PopupGroupBlackMainCfgBinding((LinearLayout) rootView, btnOk, btnReset, closeImg,
          helpModeTv, ivGameEmpty, recyclerView, relayModeTv, rlInsertPictureEmpty, title);
    }
    // With only relay_mode_tv missing, the first six lookups succeed, id is R.id.relay_mode_tv at
    // the break, and the exception message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
