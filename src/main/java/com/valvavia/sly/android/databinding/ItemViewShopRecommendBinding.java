/*
 * Wraps a layout whose root element is a Banner from the com.youth.banner library. inflate creates
 * the view tree and bind casts its root without searching children, storing that single object in
 * both rootView and banner.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.youth.banner.Banner;

public final class ItemViewShopRecommendBinding implements ViewBinding {
  @NonNull
  public final Banner rootView;

  @NonNull
  public final Banner banner;

  public ItemViewShopRecommendBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewShopRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewShopRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating detached, so the returned binding wraps the
    // inflated Banner rather than the parent.
    View root = inflater.inflate(R.layout.item_view_shop_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewShopRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a Banner.
    Banner banner = (Banner) rootView;

    // The two constructor arguments are the same object, so rootView and banner refer to one
    // widget.
    return new ItemViewShopRecommendBinding(banner, banner);
  }
}
