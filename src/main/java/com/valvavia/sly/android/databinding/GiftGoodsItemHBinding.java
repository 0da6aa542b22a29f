/*
 * Binds gift_goods_item_h: a FrameLayout root with no child lookups, so the binding holds only the
 * root. inflate builds it without attaching it, adds it to parent when attachToParent is true, and
 * bind only checks for null and casts the view.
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

public final class GiftGoodsItemHBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public GiftGoodsItemHBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftGoodsItemHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftGoodsItemHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gift_goods_item_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGoodsItemHBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check before the cast, so a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new GiftGoodsItemHBinding((FrameLayout) rootView);
  }
}
