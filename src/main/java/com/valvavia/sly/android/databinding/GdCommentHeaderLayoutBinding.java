/*
 * Wraps the gd_comment_header_layout tree: a LinearLayout root with a sort-type row, a RadioGroup
 * with three sort RadioButtons, a RelativeLayout rating area with an AndRatingBar, and a summary
 * TextView. The inflate overloads create the root, attach it only on request, and then call bind.
 * bind finds the eight children by id in a fixed order and throws an exception naming the first
 * one it cannot find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import per.wsj.library.AndRatingBar;

public final class GdCommentHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llSortType;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final RadioButton rbTypeHot;

  @NonNull
  public final RadioButton rbTypeScore;

  @NonNull
  public final RadioButton rbTypeTime;

  /**
   * rg_type is looked up after its three buttons, so a layout that lacks both a button and the
   * group reports the button.
   */
  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlRating;

  @NonNull
  public final TextView tvTypeSum;

  /**
   * Assigns the fields without checks; bind is the path that makes sure each view exists.
   */
  public GdCommentHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout llSortType, @NonNull AndRatingBar ratingBar,
      @NonNull RadioButton rbTypeHot, @NonNull RadioButton rbTypeScore,
      @NonNull RadioButton rbTypeTime, @NonNull RadioGroup rgType, @NonNull RelativeLayout rlRating,
      @NonNull TextView tvTypeSum) {
    this.rootView = rootView;
    this.layout = layout;
    this.llSortType = llSortType;
    this.ratingBar = ratingBar;
    this.rbTypeHot = rbTypeHot;
    this.rbTypeScore = rbTypeScore;
    this.rbTypeTime = rbTypeTime;
    this.rgType = rgType;
    this.rlRating = rlRating;
    this.tvTypeSum = tvTypeSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout parameters from parent,
    // while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.gd_comment_header_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdCommentHeaderLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the resource that failed, skipping the return.
    missingId: {
      id = R.id.ll_sort_type;
      LinearLayout llSortType = ViewBindings.findChildViewById(rootView, id);
      if (llSortType == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rb_type_hot;
      RadioButton rbTypeHot = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeHot == null) {
        break missingId;
      }

      id = R.id.rb_type_score;
      RadioButton rbTypeScore = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeScore == null) {
        break missingId;
      }

      id = R.id.rb_type_time;
      RadioButton rbTypeTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeTime == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_rating;
      RelativeLayout rlRating = ViewBindings.findChildViewById(rootView, id);
      if (rlRating == null) {
        break missingId;
      }

      id = R.id.tv_type_sum;
      TextView tvTypeSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSum == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned a view.
      return new GdCommentHeaderLayoutBinding((LinearLayout) rootView, layout, llSortType,
          ratingBar, rbTypeHot, rbTypeScore, rbTypeTime, rgType, rlRating, tvTypeSum);
    }
    // For example, if rg_type is absent, id is R.id.rg_type and the message ends in id/rg_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
