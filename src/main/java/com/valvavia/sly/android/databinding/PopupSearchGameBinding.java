/*
 * Wraps the popup_search_game layout, whose root view is itself a RecyclerView, so bind needs no
 * child lookups. The cast root is exposed through two fields that refer to the same object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSearchGameBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView wrappedView;

  public PopupSearchGameBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView wrappedView) {
    this.rootView = rootView;
    this.wrappedView = wrappedView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the RecyclerView root. Attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchGameBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView. Without this check a null root would
    // pass the casts and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView. The same reference fills both
    // fields.
    RecyclerView wrappedView = (RecyclerView) rootView;

    return new PopupSearchGameBinding((RecyclerView) rootView, wrappedView);
  }
}
