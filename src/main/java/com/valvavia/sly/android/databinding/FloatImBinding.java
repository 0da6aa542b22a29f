/*
 * Inflates R.layout.float_im, or wraps a root inflated elsewhere, and keeps its FrameLayout root
 * twice, as rootView and as layout. It also holds the msg_num text view, which bind looks up by
 * id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FloatImBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView msgNum;

  public FloatImBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull TextView msgNum) {
    this.rootView = rootView;
    this.layout = layout;
    this.msgNum = msgNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.float_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatImBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // layout is the root itself, cast before any id is set. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-view error.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.msg_num;
      // This is the only required child, so a missing msg_num is the only case that reaches the
      // error below.
      TextView msgNum = ViewBindings.findChildViewById(rootView, R.id.msg_num);
      if (msgNum == null) {
        break missingId;
      }

      return new FloatImBinding((FrameLayout) rootView, layout, msgNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
