/*
 * Wraps the novice_guide_setting layout, a FrameLayout root with no child views looked up. bind
 * null-checks and casts the root, and the binding exposes it twice, as rootView and rootAlias,
 * which are always the same object.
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

public final class NoviceGuideSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Alias of rootView: identical instance, not a child.
   */
  @NonNull
  public final FrameLayout rootAlias;

  public NoviceGuideSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGuideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached with no parent, so the caller decides where it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which is what bind
    // expects. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.novice_guide_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideSettingBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; this single cast reference is passed as both constructor
    // arguments.
    FrameLayout rootAlias = (FrameLayout) rootView;

    return new NoviceGuideSettingBinding((FrameLayout) rootView, rootAlias);
  }
}
