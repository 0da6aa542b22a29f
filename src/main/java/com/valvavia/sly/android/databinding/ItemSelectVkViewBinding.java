/*
 * Holds the seven children of the item_select_vk_view row, among them a ShowVirtualKeyView and a
 * rounded snapshot image, in final fields. The inflate overloads build the layout and pass its
 * root to bind. bind resolves each id below the root in field order. It returns the holder only
 * when all seven are found, and otherwise throws naming the first absent id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.ShowVirtualKeyView;

public final class ItemSelectVkViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView editImage;

  /**
   * A FrameLayout child of the row; findChildViewById still reaches views nested inside it, since
   * the search covers all descendants of the root.
   */
  @NonNull
  public final FrameLayout itemFl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView notShareTv;

  @NonNull
  public final ImageView selectImg;

  /**
   * Custom view type from the app's sdk package; its lookup succeeds only if the view with id
   * show_vk_view is of this type.
   */
  @NonNull
  public final ShowVirtualKeyView showVkView;

  @NonNull
  public final RoundedImageView snapshotImg;

  public ItemSelectVkViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView editImage,
      @NonNull FrameLayout itemFl, @NonNull TextView nameTv, @NonNull TextView notShareTv,
      @NonNull ImageView selectImg, @NonNull ShowVirtualKeyView showVkView,
      @NonNull RoundedImageView snapshotImg) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.itemFl = itemFl;
    this.nameTv = nameTv;
    this.notShareTv = notShareTv;
    this.selectImg = selectImg;
    this.showVkView = showVkView;
    this.snapshotImg = snapshotImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself instead of parent; parent, if present, only provides
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_select_vk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVkViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // With several ids absent, only the earliest in this order is reported; for example, missing
    // both name_tv and snapshot_img reports name_tv.
    missingId: {
      id = R.id.edit_img;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.item_fl;
      FrameLayout itemFl = ViewBindings.findChildViewById(rootView, id);
      if (itemFl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.not_share_tv;
      TextView notShareTv = ViewBindings.findChildViewById(rootView, id);
      if (notShareTv == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.show_vk_view;
      ShowVirtualKeyView showVkView = ViewBindings.findChildViewById(rootView, id);
      if (showVkView == null) {
        break missingId;
      }

      id = R.id.snapshot_img;
      RoundedImageView snapshotImg = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImg == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ItemSelectVkViewBinding((LinearLayout) rootView, editImage, itemFl, nameTv,
          notShareTv, selectImg, showVkView, snapshotImg);
    }
    // id still holds the failing lookup: if edit_img through not_share_tv exist but select_img
    // does not, id is R.id.select_img, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
