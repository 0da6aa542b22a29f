/*
 * Wraps the item_view_mobile_game_default layout, whose root is a Space with no bound children, so
 * the binding holds only the root view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ItemViewMobileGameDefaultBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ItemViewMobileGameDefaultBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMobileGameDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMobileGameDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds to parent only when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_view_mobile_game_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMobileGameDefaultBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null root fails here with the message "rootView",
    // and a root that is not a Space fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewMobileGameDefaultBinding((Space) rootView);
  }
}
