/*
 * Binds item_view_mike_count, whose whole layout is a single CircleImageView. No child lookup
 * takes place, and rootView and countView are the same object. inflate builds the view and passes
 * it to bind, which checks for null and casts.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewMikeCountBinding implements ViewBinding {
  @NonNull
  public final CircleImageView rootView;

  @NonNull
  public final CircleImageView countView;

  public ItemViewMikeCountBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView countView) {
    this.rootView = rootView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMikeCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMikeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_view_mike_count, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMikeCountBinding bind(@NonNull View rootView) {
    // The only explicit check: a null root throws NullPointerException with the message rootView.
    // A root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as countView, so changes made through either field act on the same
    // CircleImageView.
    CircleImageView countView = (CircleImageView) rootView;

    return new ItemViewMikeCountBinding((CircleImageView) rootView, countView);
  }
}
