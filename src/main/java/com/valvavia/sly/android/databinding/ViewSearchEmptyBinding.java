/*
 * Wraps the view_search_empty layout, whose only bound view is its ConstraintLayout root. inflate
 * builds the tree and bind wraps it without looking up any children.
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

public final class ViewSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewSearchEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout root itself; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchEmptyBinding bind(@NonNull View rootView) {
    // The check turns a null root into a NullPointerException named rootView, because the
    // annotation alone does not stop null at runtime; a root that is not a ConstraintLayout fails
    // on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSearchEmptyBinding((ConstraintLayout) rootView);
  }
}
