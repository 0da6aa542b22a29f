/*
 * Binds the item_gift_wall layout: a LinearLayoutCompat root with an SVGAView image and two text
 * views. The inflate overloads inflate without attaching, attach by hand when asked, and then call
 * bind. bind resolves the three children in a fixed order and throws, naming the first id it can't
 * find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.SVGAView;

public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SVGAView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftTotal;

  /**
   * Stores the views as given; only bind checks that each is non-null.
   */
  public ItemGiftWallBinding(@NonNull LinearLayoutCompat rootView, @NonNull SVGAView giftImage,
      @NonNull TextView giftName, @NonNull TextView giftTotal) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftTotal = giftTotal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException
   * after the tree is built.
   */
  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast before the constructor throws
   * ClassCastException once the lookups have passed.
   */
  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // gift_img is searched first, then gift_name and gift_total; with gift_name and gift_total
    // both missing, only gift_name appears in the message.
    missingId: {
      id = R.id.gift_img;
      SVGAView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_total;
      TextView giftTotal = ViewBindings.findChildViewById(rootView, id);
      if (giftTotal == null) {
        break missingId;
      }

      // Runs only after all three lookups found their views.
      return new ItemGiftWallBinding((LinearLayoutCompat) rootView, giftImage, giftName, giftTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
