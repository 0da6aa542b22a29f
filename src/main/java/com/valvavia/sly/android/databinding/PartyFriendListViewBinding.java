/*
 * Binds a list layout whose LinearLayout root holds a horizontal list, a vertical RecyclerView, a
 * refresh image and three text views. inflate creates the layout and hands its root to bind. bind
 * fetches the six children in a fixed order and stops at the first one missing, throwing with that
 * id's resource name. Otherwise it passes all six, with the cast root, to the constructor, which
 * only stores them.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

public final class PartyFriendListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * HorizontalRecyclerView is the layout's own widget type. The lookup below assigns the found
   * view straight to it, so the view in the layout must be of that class.
   */
  @NonNull
  public final HorizontalRecyclerView hRecyclerView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final TextView tvRightArrow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches the field order. A caller building this directly must keep the two list
   * views straight, since both can be assigned to RecyclerView-typed parameters.
   */
  public PartyFriendListViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalRecyclerView hRecyclerView, @NonNull ImageView ivRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView refreshTv,
      @NonNull TextView tvRightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hRecyclerView = hRecyclerView;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.refreshTv = refreshTv;
    this.tvRightArrow = tvRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFriendListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyFriendListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_friend_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFriendListViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The two lists are found under separate ids, h_recycler_view and recycler_view, so a layout
      // that has only one of them still fails here.
      id = R.id.h_recycler_view;
      HorizontalRecyclerView hRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is written as refreshTv in the resources, so the exception for a missing refresh
      // label names refreshTv, not a snake_case form.
      id = R.id.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      TextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The LinearLayout cast is the last check and
      // throws ClassCastException on any other root type.
      return new PartyFriendListViewBinding((LinearLayout) rootView, hRecyclerView, ivRefresh,
          recyclerView, refreshTv, tvRightArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
