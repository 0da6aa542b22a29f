/*
 * Binds the gd_discuss_header_layout header: a LinearLayout root holding a sort row, a RadioGroup
 * with two RadioButtons, and a summary TextView. The inflate overloads create the tree and hand it
 * to bind. bind resolves all five views in a fixed order and builds the immutable binding, or
 * throws with the resource name of the first view it could not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

/**
 * Holds the header views of layout gd_discuss_header_layout. The imported R is
 * com.valvavia.iyoucloud.R, but the layout and one ID come from com.valvavia.sly.android.R.
 */
public final class GdDiscussHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortTypeLl;

  @NonNull
  public final RadioButton rbTypeHot;

  @NonNull
  public final RadioButton rbTypeTime;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvTypeSum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GdDiscussHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortTypeLl, @NonNull RadioButton rbTypeHot,
      @NonNull RadioButton rbTypeTime, @NonNull RadioGroup rgType, @NonNull TextView tvTypeSum) {
    this.rootView = rootView;
    this.sortTypeLl = sortTypeLl;
    this.rbTypeHot = rbTypeHot;
    this.rbTypeTime = rbTypeTime;
    this.rgType = rgType;
    this.tvTypeSum = tvTypeSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdDiscussHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdDiscussHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the returned view is the inflated
    // root and not the parent; the parent still supplies layout params.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.gd_discuss_header_layout, parent,
        false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdDiscussHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup leaves its ID in id before testing it, so a break out of this block reports
    // exactly the view that failed.
    missingId: {
      id = R.id.ll_sort_type;
      LinearLayout sortTypeLl = rootView.findViewById(id);
      if (sortTypeLl == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one is read from com.valvavia.sly.android.R. findViewById
      // compares only the int value.
      id = com.valvavia.sly.android.R.id.rb_type_hot;
      RadioButton rbTypeHot = rootView.findViewById(id);
      if (rbTypeHot == null) {
        break missingId;
      }

      id = R.id.rb_type_time;
      RadioButton rbTypeTime = rootView.findViewById(id);
      if (rbTypeTime == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_type_sum;
      TextView tvTypeSum = rootView.findViewById(id);
      if (tvTypeSum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view exception.
      return new GdDiscussHeaderLayoutBinding((LinearLayout) rootView, sortTypeLl, rbTypeHot,
          rbTypeTime, rgType, tvTypeSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
