/*
 * Holds direct references to a header layout's root ConstraintLayout and its three child views, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind finds each child by ID and constructs the instance, and a
 * caller that already has the view tree can call bind directly.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ItemViewShopHeaderTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View des;

  @NonNull
  public final TextView outfitTypeTitle;

  @NonNull
  public final ImageView tabIndicator;

  public ItemViewShopHeaderTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View des,
      @NonNull TextView outfitTypeTitle, @NonNull ImageView tabIndicator) {
    this.rootView = rootView;
    this.des = des;
    this.outfitTypeTitle = outfitTypeTitle;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewShopHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewShopHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means the inflater returns the inflated
    // root rather than the parent, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.item_view_shop_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewShopHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. The checks run in the order des, outfit_type_title, tab_indicator.
    missingId: {
      id = R.id.des;
      View des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.outfit_type_title;
      TextView outfitTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (outfitTypeTitle == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new ItemViewShopHeaderTitleBinding((ConstraintLayout) rootView, des, outfitTypeTitle,
          tabIndicator);
    }
    // Reached only through a break, and turns the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
