/*
 * Binds the item_view_outfit_price layout, whose root is a TextView exposed twice, as rootView and
 * as price, both pointing to the same object.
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

public final class ItemViewOutfitPriceBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView price;

  public ItemViewOutfitPriceBinding(@NonNull TextView rootView, @NonNull TextView price) {
    this.rootView = rootView;
    this.price = price;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewOutfitPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewOutfitPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent, then adds it only if
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_outfit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOutfitPriceBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView"; no child lookup is done, so the only other failure
    // is a ClassCastException when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the price text
    TextView price = (TextView) rootView;

    return new ItemViewOutfitPriceBinding((TextView) rootView, price);
  }
}
