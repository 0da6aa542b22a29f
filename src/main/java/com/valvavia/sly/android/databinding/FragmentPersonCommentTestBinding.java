/*
 * Binds the person comment layout's five views to final fields under a FixDragLayout root. The
 * five are an empty-state scroll view and its text, a recycler view, a room content container and
 * a refresh container. Instances come from inflate, which inflates, optionally attaches and then
 * binds, or from bind on an existing view. bind either returns a full binding or throws for the
 * first view it does not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.FixDragLayout;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class FragmentPersonCommentTestBinding implements ViewBinding {
  /**
   * Root typed as the custom FixDragLayout; bind casts the given view to it, so the layout's root
   * element must be that class.
   */
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final DrawableText emptyViewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout roomContent;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentPersonCommentTestBinding(@NonNull FixDragLayout rootView,
      @NonNull NestedScrollView emptyView, @NonNull DrawableText emptyViewText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout roomContent,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewText = emptyViewText;
    this.recyclerView = recyclerView;
    this.roomContent = roomContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonCommentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonCommentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, if requested, comes
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_person_comment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonCommentTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      // A view with this ID that is not a DrawableText throws ClassCastException here, when the
      // generic result is cast.
      DrawableText emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_content;
      LinearLayout roomContent = ViewBindings.findChildViewById(rootView, id);
      if (roomContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only reached once all five views are found, so none of the constructor arguments is null.
      return new FragmentPersonCommentTestBinding((FixDragLayout) rootView, emptyView,
          emptyViewText, recyclerView, roomContent, swipeRefreshLayout);
    }
    // id keeps the value from the failed lookup. For example, a missing room_content is reported
    // by its own resource name, not by the earlier recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
