/*
 * Binds item_view_mike_count_v2, a layout made of one CircleImageView. That view is both the root
 * and countView, so bind only checks for null and casts. inflate builds the view, optionally adds
 * it to a parent, then calls bind.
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

public final class ItemViewMikeCountV2Binding implements ViewBinding {
  @NonNull
  public final CircleImageView rootView;

  @NonNull
  public final CircleImageView countView;

  public ItemViewMikeCountV2Binding(@NonNull CircleImageView rootView,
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
  public static ItemViewMikeCountV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no LayoutParams from its XML and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMikeCountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_view_mike_count_v2, parent, false);
    // If this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMikeCountV2Binding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. Anything that is not a CircleImageView fails
    // at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: countView is the root cast to CircleImageView, the same object later
    // stored as rootView.
    CircleImageView countView = (CircleImageView) rootView;

    return new ItemViewMikeCountV2Binding((CircleImageView) rootView, countView);
  }
}
