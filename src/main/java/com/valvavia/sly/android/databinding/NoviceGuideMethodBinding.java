/*
 * Wraps the novice_guide_method layout, a FrameLayout root with no child views looked up. bind
 * checks the root for null, casts it, and stores it as both rootView and rootAlias, so the two
 * fields always refer to one view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class NoviceGuideMethodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a separate view: the same instance as rootView.
   */
  @NonNull
  public final FrameLayout rootAlias;

  public NoviceGuideMethodBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGuideMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned detached, so adding it to a view tree is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuideMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root for bind. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.novice_guide_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideMethodBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a FrameLayout root; the resulting reference is shared by both fields.
    FrameLayout rootAlias = (FrameLayout) rootView;

    return new NoviceGuideMethodBinding((FrameLayout) rootView, rootAlias);
  }
}
