/*
 * Wraps the anim_view_fresco layout, whose root view is itself the SimpleDraweeView, so rootView
 * and frescoView hold one and the same object. Both inflate overloads end in bind, which only
 * checks for null and casts the root, with no child lookup.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.sly.android.R;

/**
 * A view binding for the `R.layout.anim_view_fresco` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AnimViewFrescoBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  /**
   * Same instance as rootView, because the layout has no child views to look up.
   */
  @NonNull
  public final SimpleDraweeView frescoView;

  public AnimViewFrescoBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView frescoView) {
    this.rootView = rootView;
    this.frescoView = frescoView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewFrescoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewFrescoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching happens below, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.anim_view_fresco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimViewFrescoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleDraweeView frescoView = (SimpleDraweeView) rootView;

    return new AnimViewFrescoBinding((SimpleDraweeView) rootView, frescoView);
  }
}
