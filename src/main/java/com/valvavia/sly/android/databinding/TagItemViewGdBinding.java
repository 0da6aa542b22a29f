/*
 * Binds a layout whose root is a TextView and exposes that same view both as the root and as
 * label. inflate creates the view and passes it to bind; bind only checks for null and casts.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class TagItemViewGdBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Never a child lookup; bind passes the root cast to TextView for both constructor arguments.
   */
  @NonNull
  public final TextView label;

  private TagItemViewGdBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemViewGdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemViewGdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_item_view_gd, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemViewGdBinding bind(@NonNull View rootView) {
    // Explicit null check so the failure names the argument; a non-TextView root fails on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TagItemViewGdBinding((TextView) rootView, (TextView) rootView);
  }
}
