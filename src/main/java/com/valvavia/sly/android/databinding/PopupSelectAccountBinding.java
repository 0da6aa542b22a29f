/*
 * Wraps the popup_select_account view tree: a FrameLayout root holding a close image and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind finds both children in order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSelectAccountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close_img;

  /**
   * Only the list view is held. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recycler_view;

  public PopupSelectAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView close_img,
      @NonNull RecyclerView recycler_view) {
    this.rootView = rootView;
    this.close_img = close_img;
    this.recycler_view = recycler_view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching happens in the
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectAccountBinding bind(@NonNull View rootView) {
    int viewId;
    // A null lookup breaks out with viewId still on that id. For example, if close_img is found
    // but recycler_view is not, the error names recycler_view.
    missingId: {
      viewId = R.id.close_img;
      ImageView close_img = ViewBindings.findChildViewById(rootView, viewId);
      if (close_img == null) {
        break missingId;
      }
      viewId = R.id.recycler_view;
      RecyclerView recycler_view = ViewBindings.findChildViewById(rootView, viewId);
      if (recycler_view == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PopupSelectAccountBinding((FrameLayout) rootView, close_img, recycler_view);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
