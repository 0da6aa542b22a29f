/*
 * Binds the personal discussion layout rooted at a FixDragLayout. It exposes an empty-state scroll
 * view and its DrawableText, a RecyclerView, a LinearLayout found under room_content and a
 * SmartRefreshLayout. inflate builds the tree, and bind checks the five ids in declaration order,
 * so the first one absent from the layout is the one the thrown NullPointerException reports.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.FixDragLayout;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class FragmentPersonDiscussBinding implements ViewBinding {
  @NonNull
  private final FixDragLayout rootView;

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

  private FragmentPersonDiscussBinding(@NonNull FixDragLayout rootView,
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
  public static FragmentPersonDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root where it
    // wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is read from the sly.android R class, but every id in bind uses the
    // imported iyoucloud R.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.fragment_person_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonDiscussBinding bind(@NonNull View rootView) {
    int id;
    // One id variable is reused across all lookups, so the shared throw after this block can
    // report whichever lookup failed.
    missingId: {
      id = R.id.empty_view;
      NestedScrollView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      DrawableText emptyViewText = rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_content;
      LinearLayout roomContent = rootView.findViewById(id);
      if (roomContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a FixDragLayout.
      return new FragmentPersonDiscussBinding((FixDragLayout) rootView, emptyView, emptyViewText,
          recyclerView, roomContent, swipeRefreshLayout);
    }
    // If a view is absent, this gives its entry name; for example, when the empty_view_text view
    // is absent, the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
