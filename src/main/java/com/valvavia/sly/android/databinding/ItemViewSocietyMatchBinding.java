/*
 * Wraps a layout that consists of a single ImageView and exposes only that root. inflate creates
 * it from the layout resource and bind casts it, with no child lookup.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ItemViewSocietyMatchBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Only the root is stored, because the layout has no other referenced views.
   */
  public ItemViewSocietyMatchBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned binding always wraps the ImageView itself, adding it to
    // the parent afterwards if asked.
    View root = inflater.inflate(R.layout.item_view_society_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyMatchBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root element is not an ImageView.
    return new ItemViewSocietyMatchBinding((ImageView) rootView);
  }
}
