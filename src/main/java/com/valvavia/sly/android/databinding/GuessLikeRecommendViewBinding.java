/*
 * Binds guess_like_recommend_view: a LinearLayout root with a title TextView, a
 * HorizontalRecyclerView2, a refresh AppCompatImageView, and a LinearLayout stored as
 * tvChangeNext. The inflate overloads create the root, attach it only on request, and then pass it
 * to bind. bind finds the four children by id in order and throws an exception naming the first
 * one it cannot find. Callers use the fields for the children and getRoot for the container.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2;

public final class GuessLikeRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final HorizontalRecyclerView2 recyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as LinearLayout, so the view with id tv_change_next must be a LinearLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvChangeNext;

  public GuessLikeRecommendViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull HorizontalRecyclerView2 recyclerView,
      @NonNull TextView titleTv, @NonNull LinearLayout tvChangeNext) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.tvChangeNext = tvChangeNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessLikeRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessLikeRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the inflated root is not attached to it at this
    // point.
    View root = inflater.inflate(R.layout.guess_like_recommend_view, parent, false);
    // When this branch runs, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessLikeRecommendViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that resource, skipping the return.
    missingId: {
      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_change_next;
      LinearLayout tvChangeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new GuessLikeRecommendViewBinding((LinearLayout) rootView, ivRefresh, recyclerView,
          titleTv, tvChangeNext);
    }
    // For example, if iv_refresh is absent, the message ends in id/iv_refresh, even if other ids
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
