/*
 * Binds st_play_recently: a FrameLayout root holding a DrawableText empty view and a RecyclerView
 * list, both required. inflate inflates the layout from com.valvavia.sly.android.R and delegates
 * to bind. bind looks up both children through the imported com.valvavia.iyoucloud.R and reports
 * the first missing one by name. The binding stores the views but sets no visibility, so choosing
 * whether the list or the empty view shows is left to its caller.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class StPlayRecentlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableText emptyView;

  @NonNull
  public final RecyclerView playRecentlyList;

  private StPlayRecentlyBinding(@NonNull FrameLayout rootView, @NonNull DrawableText emptyView,
      @NonNull RecyclerView playRecentlyList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.playRecentlyList = playRecentlyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StPlayRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPlayRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView only on request gives both cases one
    // path; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.st_play_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPlayRecentlyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.st_empty_view;
      DrawableText emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.st_play_recently;
      RecyclerView playRecentlyList = rootView.findViewById(id);
      if (playRecentlyList == null) {
        break missingId;
      }

      return new StPlayRecentlyBinding((FrameLayout) rootView, emptyView, playRecentlyList);
    }
    // If both children are missing, st_empty_view is looked up first, so it is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
