/*
 * Wraps the follows_item_view_title layout, whose root is itself the title TextView, so there are
 * no children to look up. bind only checks that the view is non-null and casts it, which means it
 * cannot fail on a missing id, only on a null or non-TextView root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class FollowsItemViewTitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Refers to the same TextView as root.
   */
  @NonNull
  public final TextView titleText;

  private FollowsItemViewTitleBinding(@NonNull TextView root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static FollowsItemViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowsItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and adds the view to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.follows_item_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowsItemViewTitleBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // "rootView", rather than a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException at this cast.
    TextView titleText = (TextView) rootView;

    return new FollowsItemViewTitleBinding((TextView) rootView, titleText);
  }
}
