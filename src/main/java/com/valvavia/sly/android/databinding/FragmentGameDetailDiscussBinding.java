/*
 * Gives a fragment direct references to the four views of the game-detail discussion layout. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id in a
 * fixed order and either wraps them all in a new instance or throws, naming the first id it could
 * not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.FixDragLayout;

public final class FragmentGameDetailDiscussBinding implements ViewBinding {
  @NonNull
  private final FixDragLayout rootView;

  @NonNull
  public final TextView btnStartDiscuss;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentGameDetailDiscussBinding(@NonNull FixDragLayout rootView,
      @NonNull TextView btnStartDiscuss, @NonNull NestedScrollView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnStartDiscuss = btnStartDiscuss;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the sly.android R class, while the child ids in bind come from the
    // imported iyoucloud R. The inflater never attaches the root, so when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.fragment_game_detail_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailDiscussBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id still holds that
    // lookup's id, so the message names the first absent view.
    missingId: {
      id = R.id.btn_start_discuss;
      TextView btnStartDiscuss = rootView.findViewById(id);
      if (btnStartDiscuss == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FixDragLayout, or this cast throws ClassCastException.
      return new FragmentGameDetailDiscussBinding((FixDragLayout) rootView, btnStartDiscuss,
          emptyView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
