/*
 * Holds typed references into the fragment_society_task_detail layout, whose root is a
 * SmartRefreshLayout. The inflate overloads build the tree and pass it to bind, which looks up the
 * two required descendants and throws a NullPointerException naming the first missing id. The root
 * is exposed twice, as rootView and as swipeRefresh, so both fields point at one object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentSocietyTaskDetailBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView interactName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView: bind takes it from the root itself instead of searching the
   * children.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  public FragmentSocietyTaskDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView interactName, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.interactName = interactName;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocietyTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocietyTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand after inflation. This keeps bind working on the inflated
    // root rather than on the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_society_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocietyTaskDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.interact_name;
      TextView interactName = ViewBindings.findChildViewById(rootView, id);
      if (interactName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail with a missing id; a root of another type
      // fails with ClassCastException.
      SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;

      return new FragmentSocietyTaskDetailBinding((SmartRefreshLayout) rootView, interactName,
          recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
