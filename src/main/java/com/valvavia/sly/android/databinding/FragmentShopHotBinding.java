/*
 * Inflates the hot shop page under a FrameLayout root and binds a LinearLayout container plus an
 * included sub-layout. The included view is itself handed to OutfitAybBottomBinding.bind, so its
 * own required children are checked as part of this bind. Both inflate overloads end in bind,
 * which throws on the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentShopHotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerShopHot;

  /**
   * This field holds a nested binding object rather than a view; its root is the view found under
   * outfit_ayb_bottom.
   */
  @NonNull
  public final OutfitAybBottomBinding outfitAybBottom;

  public FragmentShopHotBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerShopHot, @NonNull OutfitAybBottomBinding outfitAybBottom) {
    this.rootView = rootView;
    this.containerShopHot = containerShopHot;
    this.outfitAybBottom = outfitAybBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopHotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_shop_hot;
      LinearLayout containerShopHot = ViewBindings.findChildViewById(rootView, id);
      if (containerShopHot == null) {
        break missingId;
      }

      id = R.id.outfit_ayb_bottom;
      // The included view is read as a plain View because its concrete type is left to the nested
      // binding.
      View outfitAybBottom = ViewBindings.findChildViewById(rootView, id);
      if (outfitAybBottom == null) {
        break missingId;
      }
      // Failures inside the nested bind are raised by that call, not by the block here, so they
      // propagate with its own message.
      OutfitAybBottomBinding binding_outfitAybBottom = OutfitAybBottomBinding.bind(outfitAybBottom);

      return new FragmentShopHotBinding((FrameLayout) rootView, containerShopHot,
          binding_outfitAybBottom);
    }
    // Only the ids checked in this method reach this line; the message names container_shop_hot or
    // outfit_ayb_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
