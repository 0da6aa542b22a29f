/*
 * Holds the views of one inflated item_game_card_grid layout, a LinearLayout root with six
 * children, each in a final field. Both inflate methods inflate that layout and hand its root to
 * bind. bind finds the six children one by one in a fixed order. It returns a binding only when
 * all of them are found, and otherwise it throws, naming the first id it could not find.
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

public final class ItemGameCardGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemFlag;

  @NonNull
  public final RoundedImageView itemGameImg;

  @NonNull
  public final TextView itemName;

  /**
   * Found as a LinearLayout. The lookup is a typed generic call, so a view of another class under
   * ll_tags fails with ClassCastException inside bind, not with the missing-view message.
   */
  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ImageView memberTypeIcon;

  @NonNull
  public final TextView tvGameStatus;

  public ItemGameCardGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemFlag,
      @NonNull RoundedImageView itemGameImg, @NonNull TextView itemName,
      @NonNull LinearLayout llTags, @NonNull ImageView memberTypeIcon,
      @NonNull TextView tvGameStatus) {
    this.rootView = rootView;
    this.itemFlag = itemFlag;
    this.itemGameImg = itemGameImg;
    this.itemName = itemName;
    this.llTags = llTags;
    this.memberTypeIcon = memberTypeIcon;
    this.tvGameStatus = tvGameStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent, while still returning the root itself. The addView below does the attaching,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardGridBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_flag;
      ImageView itemFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemFlag == null) {
        break missingId;
      }

      id = R.id.item_game_img;
      RoundedImageView itemGameImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGameImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.member_type_icon;
      ImageView memberTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      // This id is camelCase while the other ids here are snake_case, so the XML id must match
      // this exact spelling for the lookup to succeed.
      id = R.id.tvGameStatus;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root. Any other type throws
      // ClassCastException after all six lookups pass.
      return new ItemGameCardGridBinding((LinearLayout) rootView, itemFlag, itemGameImg, itemName,
          llTags, memberTypeIcon, tvGameStatus);
    }
    // When more than one child is absent, only the first in lookup order is reported. If item_name
    // and ll_tags are both missing, id stops at R.id.item_name and the message names that id
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
