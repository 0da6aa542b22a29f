/*
 * Inflates the member_area_home_item layout, or wraps one that already exists, and keeps its
 * LinearLayout root with an image and three text views. Both inflate overloads funnel into bind,
 * which checks each child id in turn and throws on the first one missing instead of returning a
 * partly filled binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class MemberAreaHomeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemImg;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemScore;

  public MemberAreaHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemImg, @NonNull TextView itemInfo, @NonNull LinearLayout layout,
      @NonNull TextView itemName, @NonNull TextView itemScore) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemInfo = itemInfo;
    this.layout = layout;
    this.itemName = itemName;
    this.itemScore = itemScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAreaHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberAreaHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so the binding is
    // built around the inflated root and not around the parent.
    View root = inflater.inflate(R.layout.member_area_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberAreaHomeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // A break leaves id at the lookup that failed. For example, a missing itemName skips the
    // return, and the exception names R.id.itemName.
    missingId: {
      id = R.id.itemImg;
      RoundedImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemInfo;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      // The root itself fills the layout field, so the same view is held twice and a
      // non-LinearLayout root fails with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemScore;
      TextView itemScore = ViewBindings.findChildViewById(rootView, id);
      if (itemScore == null) {
        break missingId;
      }

      return new MemberAreaHomeItemBinding((LinearLayout) rootView, itemImg, itemInfo, layout,
          itemName, itemScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
