/*
 * Binds the fragment_recycler_view_v2 layout, whose root is a FixDragLayout containing a
 * RecyclerView with the id recycler_view. The inflate methods create the view tree and hand the
 * root to bind, which finds the RecyclerView, casts the root and returns a binding with just these
 * two views.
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

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.FixDragLayout;

public final class FragmentRecyclerViewV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root to FixDragLayout from this app's view
   * package.
   */
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentRecyclerViewV2Binding(@NonNull FixDragLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_recycler_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If recycler_view is absent the block is left and the exception names that id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentRecyclerViewV2Binding((FixDragLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
