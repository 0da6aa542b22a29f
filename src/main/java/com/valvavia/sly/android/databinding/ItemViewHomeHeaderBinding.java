/*
 * Binds the item_view_home_header layout: a FrameLayout holding a text label, a tab icon and a tab
 * indicator image. inflate creates the layout and passes its root to bind. bind looks up content,
 * tab_icon and tab_indicator in that order, and throws a NullPointerException naming the first
 * missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ItemViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabIndicator;

  public ItemViewHomeHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull ImageView tabIcon, @NonNull ImageView tabIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.tabIcon = tabIcon;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root rather than parent; with
    // attachToParent true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This is the app's R.id.content, not android.R.id.content. The two ids point at different
      // views.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast is reached only after all three views were found.
      return new ItemViewHomeHeaderBinding((FrameLayout) rootView, content, tabIcon, tabIndicator);
    }
    // If tab_icon is absent, id still holds R.id.tab_icon, tab_indicator is never checked, and the
    // message ends with the app's package followed by :id/tab_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
