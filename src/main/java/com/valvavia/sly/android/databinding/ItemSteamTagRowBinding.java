/*
 * Binds the item_steam_tag_row layout: a HorizontalScrollView root containing a category name text
 * view and a LinearLayout exposed as tags. inflate delegates to bind, which resolves ll_tags first
 * and tv_category_name second, then throws with the name of the first id that is missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ItemSteamTagRowBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout tags;

  /**
   * The constructor takes tags before categoryName, the reverse of the field declaration order, so
   * positional callers must pass the LinearLayout second and the TextView third.
   */
  public ItemSteamTagRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout tags, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.tags = tags;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSteamTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSteamTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_steam_tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSteamTagRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tags, but the layout id it is looked up by is ll_tags.
      id = R.id.ll_tags;
      LinearLayout tags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a HorizontalScrollView.
      return new ItemSteamTagRowBinding((HorizontalScrollView) rootView, tags, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
