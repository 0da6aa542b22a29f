/*
 * Binds the popup_group_black_main layout, whose root is a LinearLayout, to typed fields for two
 * ImageViews, a DrawableText, a RecyclerView and a TextView. Callers go through either inflate
 * overload, or call bind on an existing tree. Both paths end in bind, which checks every child
 * before construction, so a returned binding holds no null field.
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
import com.valvavia.sly.android.view.widget.DrawableText;

public final class PopupGroupBlackMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGbFilter;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final DrawableText more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public PopupGroupBlackMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGbFilter, @NonNull ImageView ivRedDot, @NonNull DrawableText more,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivGbFilter = ivGbFilter;
    this.ivRedDot = ivRedDot;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupBlackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent; adding it to a container is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupBlackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately means addView runs only after the tree is complete. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_group_black_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGroupBlackMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_gb_filter;
      ImageView ivGbFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivGbFilter == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.more;
      // If the view under R.id.more is not a DrawableText, the generic return fails with
      // ClassCastException here instead of reaching the missing-id path.
      DrawableText more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed. A wrong root
      // type therefore shows up as ClassCastException, not as a missing-id error.
      return new PopupGroupBlackMainBinding((LinearLayout) rootView, ivGbFilter, ivRedDot, more,
          recyclerView, title);
    }
    // If both iv_red_dot and title are absent, id is R.id.iv_red_dot, because the lookups stop at
    // the first failure in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
