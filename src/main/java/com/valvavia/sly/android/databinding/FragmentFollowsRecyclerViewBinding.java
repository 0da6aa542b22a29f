package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentFollowsRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyAction;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final RecyclerView fansRecyclerView;

  @NonNull
  public final TextView fansTitle;

  @NonNull
  public final RecyclerView followsRecyclerView;

  @NonNull
  public final TextView followsTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentFollowsRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyAction, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull NestedScrollView emptyView, @NonNull RecyclerView fansRecyclerView,
      @NonNull TextView fansTitle, @NonNull RecyclerView followsRecyclerView,
      @NonNull TextView followsTitle, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyAction = emptyAction;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.fansRecyclerView = fansRecyclerView;
    this.fansTitle = fansTitle;
    this.followsRecyclerView = followsRecyclerView;
    this.followsTitle = followsTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follows_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowsRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_action;
      View emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fans_recycler_view;
      RecyclerView fansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fansRecyclerView == null) {
        break missingId;
      }

      id = R.id.fans_title;
      TextView fansTitle = ViewBindings.findChildViewById(rootView, id);
      if (fansTitle == null) {
        break missingId;
      }

      id = R.id.follows_recycler_view;
      RecyclerView followsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followsRecyclerView == null) {
        break missingId;
      }

      id = R.id.follows_title;
      TextView followsTitle = ViewBindings.findChildViewById(rootView, id);
      if (followsTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentFollowsRecyclerViewBinding((LinearLayout) rootView, emptyAction,
          emptyImage, emptyText, emptyView, fansRecyclerView, fansTitle, followsRecyclerView,
          followsTitle, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
