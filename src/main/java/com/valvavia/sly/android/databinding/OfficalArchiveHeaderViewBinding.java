/*
 * Wraps the offical_archive_header_view layout, whose LinearLayout root is the only view held; no
 * children are looked up. Both inflate overloads end in bind, which only null-checks and casts the
 * root.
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

public final class OfficalArchiveHeaderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public OfficalArchiveHeaderViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficalArchiveHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and its layout_ attributes are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficalArchiveHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the root itself. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.offical_archive_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficalArchiveHeaderViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new OfficalArchiveHeaderViewBinding((LinearLayout) rootView);
  }
}
