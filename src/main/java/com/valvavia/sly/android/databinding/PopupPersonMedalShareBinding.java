/*
 * Wires the popup_person_medal_share layout into one object with five typed fields under a
 * FrameLayout root. inflate builds the tree from R.layout.popup_person_medal_share and passes its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one missing. Only then does it cast the root and build the instance.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupPersonMedalShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the ViewStub itself; inflating the stub swaps it out of the hierarchy, so this field
   * keeps pointing at the stub rather than at the view that replaces it.
   */
  @NonNull
  public final ViewStub shareView;

  @NonNull
  public final ViewStub shareViewAll;

  public PopupPersonMedalShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView icClose,
      @NonNull ImageView preview, @NonNull RecyclerView recyclerView, @NonNull ViewStub shareView,
      @NonNull ViewStub shareViewAll) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.shareView = shareView;
    this.shareViewAll = shareViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPersonMedalShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPersonMedalShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back and is bound; a true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.popup_person_medal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPersonMedalShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // Checks run in declaration order and the first null ends the block, so only that one id is
    // reported.
    missingId: {
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_view;
      ViewStub shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.share_view_all;
      ViewStub shareViewAll = ViewBindings.findChildViewById(rootView, id);
      if (shareViewAll == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new PopupPersonMedalShareBinding((FrameLayout) rootView, icClose, preview, recyclerView,
          shareView, shareViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
