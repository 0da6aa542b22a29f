/*
 * Wraps the search_game_empty layout, whose root LinearLayout is the only bound view, so bind just
 * casts the root and stores it twice, and inflate inflates the layout and hands its root to bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class SearchGameEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchGameEmptyRoot;

  public SearchGameEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchGameEmptyRoot) {
    this.rootView = rootView;
    this.searchGameEmptyRoot = searchGameEmptyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_game_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGameEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check keeps a null root from producing a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchGameEmptyRoot and rootView are the same object; a root of any other type throws
    // ClassCastException here.
    LinearLayout searchGameEmptyRoot = (LinearLayout) rootView;

    return new SearchGameEmptyBinding((LinearLayout) rootView, searchGameEmptyRoot);
  }
}
