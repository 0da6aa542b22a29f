/*
 * Binds the view_search_empty_dark layout, exposing its ConstraintLayout root twice: as rootView
 * for getRoot and as darkRoot. inflate builds the tree and bind wraps the root without any child
 * lookups, so binding can fail only on a null root or a root of another type.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ViewSearchEmptyDarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast root to both parameters;
   * a change made through either field shows in the other.
   */
  @NonNull
  public final ConstraintLayout darkRoot;

  public ViewSearchEmptyDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout darkRoot) {
    this.rootView = rootView;
    this.darkRoot = darkRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchEmptyDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchEmptyDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_empty_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchEmptyDarkBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException named rootView before the casts, since
    // @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout darkRoot = (ConstraintLayout) rootView;

    return new ViewSearchEmptyDarkBinding((ConstraintLayout) rootView, darkRoot);
  }
}
