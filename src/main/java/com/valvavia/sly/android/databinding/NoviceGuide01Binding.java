/*
 * Wraps the novice_guide_01 layout, whose FrameLayout root has no child views looked up. Binding
 * only checks the root and exposes it through rootView and rootAlias.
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

public final class NoviceGuide01Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout instance as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout rootAlias;

  public NoviceGuide01Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGuide01Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached with no parent, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuide01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.novice_guide_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuide01Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a FrameLayout; both fields then receive this
    // one reference.
    FrameLayout rootAlias = (FrameLayout) rootView;

    return new NoviceGuide01Binding((FrameLayout) rootView, rootAlias);
  }
}
