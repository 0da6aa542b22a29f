/*
 * Binds an inflated home_room_live_view layout to typed references: a LinearLayout root, an
 * ImageView, two TextViews and a HorizontalRecyclerView. Inflation funnels into bind, which finds
 * each child by id and throws on the first one that is missing, so every field is non-null once a
 * binding exists. The container field is not a separate child but the root view itself.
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

public final class HomeRoomLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMore;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  private HomeRoomLiveViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView itemIcon, @NonNull TextView itemMore, @NonNull TextView itemName,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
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
  public static HomeRoomLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from a parent until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRoomLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so bind receives the layout's
    // root rather than the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.home_room_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRoomLiveViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      // container is not looked up by id. It is the root cast once, so container and getRoot()
      // return the same object, and a root that is not a LinearLayout throws ClassCastException
      // before any child lookup runs.
      LinearLayout container = (LinearLayout) rootView;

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

      // This id comes from a different package's R class than the others. The view found must be a
      // HorizontalRecyclerView, or the assignment throws ClassCastException.
      id = com.valvavia.iyoucloud.R.id.recycler_view;
      HorizontalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HomeRoomLiveViewBinding((LinearLayout) rootView, container, itemIcon, itemMore,
          itemName, recyclerView);
    }
    // Because id keeps its last assigned value, a layout missing item_name reports item_name, even
    // if later ids are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
