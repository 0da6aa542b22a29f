/*
 * Binds the item_view_mobile_game_square_four_ layout: a LinearLayout root with three text views,
 * a RoundedImageView and an image view, all looked up by id. inflate hands the new tree to bind,
 * which checks the children in field order and throws a NullPointerException naming the first
 * absent id. The root is stored twice, as rootView and as itemLayout, so both fields always point
 * to the same object.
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
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ItemViewMobileGameSquareFourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemFlag;

  @NonNull
  public final RoundedImageView itemImg;

  /**
   * Same object as rootView; it is not looked up by id, so no id can be reported as missing for
   * it.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView memberTypeIcon;

  public ItemViewMobileGameSquareFourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDesc, @NonNull TextView itemFlag, @NonNull RoundedImageView itemImg,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemName,
      @NonNull ImageView memberTypeIcon) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemFlag = itemFlag;
    this.itemImg = itemImg;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.memberTypeIcon = memberTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMobileGameSquareFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMobileGameSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only informs the layout params here and is added to later, which
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_mobile_game_square_four_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMobileGameSquareFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id searched here is itemDes while the field it fills is itemDesc; code that looks the
      // view up by id must use the former.
      id = R.id.itemDes;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemFlag;
      TextView itemFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemFlag == null) {
        break missingId;
      }

      id = R.id.itemImg;
      RoundedImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      // The root layout is also exposed as the item layout
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The cast above has already run, so a root that is not a LinearLayout fails with
      // ClassCastException before itemName is searched.
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.member_type_icon;
      ImageView memberTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      return new ItemViewMobileGameSquareFourBinding((LinearLayout) rootView, itemDesc, itemFlag,
          itemImg, itemLayout, itemName, memberTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
