/*
 * Binds home_hot_view: a header with icon, name and "more" text, a HorizontalRecyclerView, and a
 * CircleIndicator2, all under a LinearLayout root. Both inflate overloads pass the inflated tree
 * to bind. bind finds the five views in field order, then returns the immutable binding or throws
 * naming the first absent ID. No state exists beyond the final view references set in the
 * constructor.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

import me.relex.circleindicator.CircleIndicator2;

public final class HomeHotViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleIndicator2 from me.relex.circleindicator; the view under R.id.indicator must be of
   * this type for the assignment to succeed.
   */
  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMore;

  @NonNull
  public final TextView itemName;

  /**
   * Typed as the app's own HorizontalRecyclerView, so the layout must use that class for this ID,
   * not a plain RecyclerView.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerView;

  private HomeHotViewBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator2 indicator,
      @NonNull ImageView itemIcon, @NonNull TextView itemMore, @NonNull TextView itemName,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.itemIcon = itemIcon;
    this.itemMore = itemMore;
    this.itemName = itemName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result, whatever attachToParent is.
    View root = inflater.inflate(R.layout.home_hot_view, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first null; id then names that view, and the later views are not
    // searched.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_more;
      TextView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // This ID is read from com.valvavia.iyoucloud.R, not the imported R. findViewById compares only
      // the int.
      id = com.valvavia.iyoucloud.R.id.recycler_view;
      HorizontalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root cast needs a LinearLayout.
      return new HomeHotViewBinding((LinearLayout) rootView, indicator, itemIcon, itemMore,
          itemName, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
