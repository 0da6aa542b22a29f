/*
 * Wraps a layout whose root element is itself a single TextView, so bind needs no child lookup.
 * inflate builds the view tree and bind casts its root, setting both rootView and primaryText to
 * that one view.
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

public final class ItemViewShopMyBagMoreBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView primaryText;

  public ItemViewShopMyBagMoreBinding(@NonNull TextView rootView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewShopMyBagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewShopMyBagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the binding wraps it rather than the parent, then added
    // only when requested.
    View root = inflater.inflate(R.layout.item_view_shop_my_bag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewShopMyBagMoreBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException carrying the message rootView, before
    // the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView primaryText = (TextView) rootView;

    // The same TextView fills both parameters, so writing through either field changes one widget.
    return new ItemViewShopMyBagMoreBinding(primaryText, primaryText);
  }
}
