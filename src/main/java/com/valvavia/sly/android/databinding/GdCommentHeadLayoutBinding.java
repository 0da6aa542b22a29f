/*
 * Wraps the inflated gd_comment_head_layout tree in typed final fields: a LinearLayout root, five
 * ProgressBar and AndRatingBar pairs, and three score TextViews. Each inflate overload builds the
 * root without attaching it, adds it to a parent only when asked, and then passes it to bind. bind
 * finds every child by id in a fixed order and throws on the first one it cannot find. Callers
 * reach the root through getRoot and the children through the public fields.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import per.wsj.library.AndRatingBar;

public final class GdCommentHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root to LinearLayout once and passes
   * it for both fields.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The progress bars have ids pb1 to pb5 and are checked in that order, before any rating bar, so
   * a missing pb2 is reported even if ratingBar4 is also absent.
   */
  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final ProgressBar pb4;

  @NonNull
  public final ProgressBar pb5;

  @NonNull
  public final AndRatingBar ratingBar1;

  @NonNull
  public final AndRatingBar ratingBar2;

  @NonNull
  public final AndRatingBar ratingBar3;

  @NonNull
  public final AndRatingBar ratingBar4;

  @NonNull
  public final AndRatingBar ratingBar5;

  /**
   * The three score TextViews are looked up last, so a layout that lacks several views reports a
   * progress bar or rating bar before any of these.
   */
  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreFew;

  @NonNull
  public final TextView tvScoreTotal;

  /**
   * Stores the views as given and checks nothing; bind is the only path shown that makes sure each
   * view exists.
   */
  public GdCommentHeadLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ProgressBar pb1, @NonNull ProgressBar pb2, @NonNull ProgressBar pb3,
      @NonNull ProgressBar pb4, @NonNull ProgressBar pb5, @NonNull AndRatingBar ratingBar1,
      @NonNull AndRatingBar ratingBar2, @NonNull AndRatingBar ratingBar3,
      @NonNull AndRatingBar ratingBar4, @NonNull AndRatingBar ratingBar5,
      @NonNull TextView tvScore, @NonNull TextView tvScoreFew, @NonNull TextView tvScoreTotal) {
    this.rootView = rootView;
    this.layout = layout;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
    this.pb4 = pb4;
    this.pb5 = pb5;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.ratingBar4 = ratingBar4;
    this.ratingBar5 = ratingBar5;
    this.tvScore = tvScore;
    this.tvScoreFew = tvScoreFew;
    this.tvScoreTotal = tvScoreTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout parameters from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static GdCommentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdCommentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are generated from it; attachToRoot is
    // false, so attaching is left to the explicit branch below.
    View root = inflater.inflate(R.layout.gd_comment_head_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GdCommentHeadLayoutBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException before any child lookup if the given view is not a
    // LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the failing resource,
    // so control skips the return and reaches the throw.
    missingId: {
      id = R.id.pb1;
      // findChildViewById returns null when no view with this id is found under rootView; a view
      // of another type would fail the assignment with ClassCastException.
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb2;
      ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.pb3;
      ProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }

      id = R.id.pb4;
      ProgressBar pb4 = ViewBindings.findChildViewById(rootView, id);
      if (pb4 == null) {
        break missingId;
      }

      id = R.id.pb5;
      ProgressBar pb5 = ViewBindings.findChildViewById(rootView, id);
      if (pb5 == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      AndRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.ratingBar2;
      AndRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.ratingBar3;
      AndRatingBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar3 == null) {
        break missingId;
      }

      id = R.id.ratingBar4;
      AndRatingBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar4 == null) {
        break missingId;
      }

      id = R.id.ratingBar5;
      AndRatingBar ratingBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar5 == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_few;
      TextView tvScoreFew = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFew == null) {
        break missingId;
      }

      id = R.id.tv_score_total;
      TextView tvScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTotal == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned a view.
      return new GdCommentHeadLayoutBinding((LinearLayout) rootView, layout, pb1, pb2, pb3, pb4,
          pb5, ratingBar1, ratingBar2, ratingBar3, ratingBar4, ratingBar5, tvScore, tvScoreFew,
          tvScoreTotal);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; for example, if
    // pb3 is absent, the message ends in id/pb3.
    String missingId = rootView.getResources().getResourceName(id);
    // Here the NullPointerException signals that the layout has no view for a bound id, not that
    // an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
