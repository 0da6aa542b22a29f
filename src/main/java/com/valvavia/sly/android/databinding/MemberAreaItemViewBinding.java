/*
 * Binds the member_area_item_view layout: an image, a name label and a member-type icon under a
 * LinearLayout root, which is also exposed as container. inflate produces the tree and hands it to
 * bind. bind checks each required id in order and throws, naming the first one that is absent.
 * member_type_icon is looked up through com.valvavia.iyoucloud.R. The other ids and the layout use
 * com.valvavia.sly.android.R.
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

public final class MemberAreaItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemImg;

  @NonNull
  public final TextView itemName;

  /**
   * Same object as the root. bind fills this field with a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView memberTypeIcon;

  private MemberAreaItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemImg, @NonNull TextView itemName,
      @NonNull LinearLayout container, @NonNull ImageView memberTypeIcon) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.container = container;
    this.memberTypeIcon = memberTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAreaItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberAreaItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new root. When a parent is given,
    // it only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.member_area_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberAreaItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, a missing item_name stops before the
    // container cast and the member_type_icon lookup.
    missingId: {
      id = R.id.item_img;
      RoundedImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // This cast comes before the last lookup, so a root of another type throws
      // ClassCastException even if member_type_icon is also missing.
      LinearLayout container = (LinearLayout) rootView;

      // Fully qualified to the iyoucloud R class. This lookup succeeds only if that int equals the
      // id set on the view in the inflated tree.
      id = com.valvavia.iyoucloud.R.id.member_type_icon;
      ImageView memberTypeIcon = rootView.findViewById(id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new MemberAreaItemViewBinding((LinearLayout) rootView, itemImg, itemName, container,
          memberTypeIcon);
    }
    // Converts the failed int id into its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
