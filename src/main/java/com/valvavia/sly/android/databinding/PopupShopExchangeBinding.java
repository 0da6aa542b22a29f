/*
 * Binds the popup_shop_exchange layout: a ConstraintLayout root with three buttons, a
 * BLFrameLayout icon container, a name text and an included outfit icon. The included layout is
 * wrapped in its own nested OutfitIconBinding, so callers reach its views through outfitIcon. bind
 * resolves the children in a fixed order and throws, naming the first missing ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.valvavia.sly.android.R;

public final class PopupShopExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a View but a nested binding, built by OutfitIconBinding.bind from the view found under ID
   * outfit_icon.
   */
  @NonNull
  public final OutfitIconBinding outfitIcon;

  @NonNull
  public final Button shopExchangeAction;

  @NonNull
  public final Button shopExchangeLater;

  @NonNull
  public final Button shopExchangeOk;

  @NonNull
  public final BLFrameLayout shopIconContainer;

  @NonNull
  public final TextView shopName;

  public PopupShopExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutfitIconBinding outfitIcon, @NonNull Button shopExchangeAction,
      @NonNull Button shopExchangeLater, @NonNull Button shopExchangeOk,
      @NonNull BLFrameLayout shopIconContainer, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.outfitIcon = outfitIcon;
    this.shopExchangeAction = shopExchangeAction;
    this.shopExchangeLater = shopExchangeLater;
    this.shopExchangeOk = shopExchangeOk;
    this.shopIconContainer = shopIconContainer;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShopExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shop_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShopExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outfit_icon;
      // Found as a plain View and handed to OutfitIconBinding; the lookup still fails fast here if
      // the include is absent.
      View outfitIcon = ViewBindings.findChildViewById(rootView, id);
      if (outfitIcon == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups. It is
      // dropped if one of them fails afterwards, and any exception from OutfitIconBinding.bind
      // propagates before the buttons are checked.
      OutfitIconBinding binding_outfitIcon = OutfitIconBinding.bind(outfitIcon);

      id = R.id.shop_exchange_action;
      Button shopExchangeAction = ViewBindings.findChildViewById(rootView, id);
      if (shopExchangeAction == null) {
        break missingId;
      }

      id = R.id.shop_exchange_later;
      Button shopExchangeLater = ViewBindings.findChildViewById(rootView, id);
      if (shopExchangeLater == null) {
        break missingId;
      }

      id = R.id.shop_exchange_ok;
      Button shopExchangeOk = ViewBindings.findChildViewById(rootView, id);
      if (shopExchangeOk == null) {
        break missingId;
      }

      id = R.id.shop_icon_container;
      BLFrameLayout shopIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopIconContainer == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and only the nested binding, not the raw outfit_icon
      // view, is stored.
      return new PopupShopExchangeBinding((ConstraintLayout) rootView, binding_outfitIcon,
          shopExchangeAction, shopExchangeLater, shopExchangeOk, shopIconContainer, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
