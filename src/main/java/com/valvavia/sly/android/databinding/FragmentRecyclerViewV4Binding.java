/*
 * Binds the fragment_recycler_view_v4 layout, made of a SmartRefreshLayout root and a RecyclerView
 * under the id recycler_view. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind finds the RecyclerView and reuses the root as the refresh layout. If the
 * RecyclerView is not there, it throws a NullPointerException with the id's resource name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentRecyclerViewV4Binding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up: it is the root view itself, so calls on refreshLayout and on rootView act on
   * the same widget.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentRecyclerViewV4Binding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView only on request means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler_view_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewV4Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after the RecyclerView was found; throws ClassCastException if the root has
      // another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentRecyclerViewV4Binding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    // getResourceName maps the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
