/*
 * Inflates the member_area_view layout, or wraps one that already exists, and keeps its
 * FrameLayout root, a "more" text view and a HorizontalRecyclerView2. bind looks up both children
 * by id and throws, naming the first missing one, unless both are present.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2;

public final class MemberAreaViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView memberAreaMore;

  @NonNull
  public final HorizontalRecyclerView2 recyclerView;

  public MemberAreaViewBinding(@NonNull FrameLayout rootView, @NonNull TextView memberAreaMore,
      @NonNull HorizontalRecyclerView2 recyclerView) {
    this.rootView = rootView;
    this.memberAreaMore = memberAreaMore;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached to it, so root is the layout's own
    // top view; addView below attaches it only on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.member_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberAreaViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // The checks run in order, so if memberAreaMore is missing, the exception names it and
    // recycler_view is never looked up.
    missingId: {
      id = R.id.memberAreaMore;
      TextView memberAreaMore = ViewBindings.findChildViewById(rootView, id);
      if (memberAreaMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast requires a FrameLayout root; any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new MemberAreaViewBinding((FrameLayout) rootView, memberAreaMore, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
