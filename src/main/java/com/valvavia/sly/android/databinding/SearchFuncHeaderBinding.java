/*
 * Wraps the search_func_header layout, whose root is itself a single ImageView, so bind needs no
 * child lookup and inflate just inflates the layout and hands the root to bind.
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

public final class SearchFuncHeaderBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView143;

  public SearchFuncHeaderBinding(@NonNull ImageView rootView, @NonNull ImageView imageView143) {
    this.rootView = rootView;
    this.imageView143 = imageView143;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFuncHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFuncHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_func_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFuncHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass both casts and yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and imageView143 end up as the same object; the cast throws ClassCastException if
    // the root is not an ImageView.
    ImageView imageView143 = (ImageView) rootView;

    return new SearchFuncHeaderBinding((ImageView) rootView, imageView143);
  }
}
