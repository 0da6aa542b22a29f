/*
 * Binds st_play_recently_item_view: a LinearLayout root that also serves as container, a
 * RoundedImageView, two ImageViews and two TextViews. bind resolves the children one by one in a
 * fixed order and throws, naming the first id it cannot find, so a returned binding holds all six
 * views. inflate creates the layout and then calls bind; bind can also wrap a row view that
 * already exists.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class StPlayRecentlyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView memberTypeIcon;

  @NonNull
  public final TextView notSupportDeviceText;

  private StPlayRecentlyItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemImage, @NonNull TextView itemName, @NonNull ImageView statusIcon,
      @NonNull LinearLayout container, @NonNull ImageView memberTypeIcon,
      @NonNull TextView notSupportDeviceText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.statusIcon = statusIcon;
    this.container = container;
    this.memberTypeIcon = memberTypeIcon;
    this.notSupportDeviceText = notSupportDeviceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StPlayRecentlyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPlayRecentlyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most ids come from com.valvavia.sly.android.R. Passing false and then adding
    // by hand means a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.st_play_recently_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPlayRecentlyItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.item_img;
      // RoundedImageView comes from the makeramen library; a view of another class at item_img
      // throws ClassCastException at this assignment.
      RoundedImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_status_available;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // container is the root itself, cast before the remaining lookups, so a non-LinearLayout
      // root throws ClassCastException even if member_type_icon or not_support_device_tv is
      // missing.
      LinearLayout container = (LinearLayout) rootView;

      // member_type_icon is resolved through com.valvavia.iyoucloud.R, unlike the other ids in this
      // method.
      id = com.valvavia.iyoucloud.R.id.member_type_icon;
      ImageView memberTypeIcon = rootView.findViewById(id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      id = R.id.not_support_device_tv;
      TextView notSupportDeviceText = rootView.findViewById(id);
      if (notSupportDeviceText == null) {
        break missingId;
      }

      return new StPlayRecentlyItemViewBinding((LinearLayout) rootView, itemImage, itemName,
          statusIcon, container, memberTypeIcon, notSupportDeviceText);
    }
    // Example: with iv_status_available missing, item_img and item_name were found, id holds
    // iv_status_available, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
