/*
 * Inflates R.layout.popup_update_remark and binds its required children to final fields. The
 * children are two BLTextViews, a BLEditText, an ImageView and a TextView, with the BL widgets
 * from the com.noober.background library kept at those exact classes. bind looks each id up in
 * turn and throws NullPointerException naming the first one missing. getRoot returns the
 * BLConstraintLayout root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;

public final class PopupUpdateRemarkBinding implements ViewBinding {
  /**
   * The root is typed BLConstraintLayout, so bind fails with ClassCastException if the layout's
   * top view is a different class.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnSure;

  /**
   * Kept as BLEditText rather than EditText, so callers can use that class's own members without a
   * cast.
   */
  @NonNull
  public final BLEditText etInput;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvTitle;

  public PopupUpdateRemarkBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnSure, @NonNull BLEditText etInput,
      @NonNull ImageView ivClean, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etInput = etInput;
    this.ivClean = ivClean;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The manual addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_update_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup casts to the assigned type. A plain TextView at btn_cancel would throw
      // ClassCastException here rather than reach the missing-view error.
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Order matters only for the error. If btn_sure and tv_title are both absent, only btn_sure
      // is reported, since the block is left at the first null.
      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_input;
      BLEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast on the way in.
      return new PopupUpdateRemarkBinding((BLConstraintLayout) rootView, btnCancel, btnSure,
          etInput, ivClean, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failing lookup, so the message ends with that entry's full resource name,
    // such as package:id/et_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
