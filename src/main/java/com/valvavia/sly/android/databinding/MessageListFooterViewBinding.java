/*
 * Inflates the message_list_footer_view layout, or wraps one that already exists, and keeps only
 * its ConstraintLayout root. bind has no child views to resolve, so checking for null and casting
 * the root are its only steps.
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

public final class MessageListFooterViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageListFooterViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_list_footer_view, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListFooterViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below unchanged and end up stored in a
    // field marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new MessageListFooterViewBinding((ConstraintLayout) rootView);
  }
}
