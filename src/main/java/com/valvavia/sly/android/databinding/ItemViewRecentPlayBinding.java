/*
 * Binds the item_view_recent_play layout, exposing five child views as typed fields over a
 * LinearLayout root. inflate loads the layout and hands the result to bind, which finds each
 * required id in turn. bind either builds the binding or throws, naming the first id it could not
 * find. member_type_icon resolves through the imported com.valvavia.iyoucloud R class. The layout
 * and the other four ids are written against com.valvavia.sly.android.R in full.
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
import com.valvavia.iyoucloud.R;

public final class ItemViewRecentPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberTypeIcon;

  @NonNull
  public final TextView notSupportDeviceTv;

  @NonNull
  public final RoundedImageView recentBgImg;

  @NonNull
  public final ImageView recentFlag;

  @NonNull
  public final TextView recentName;

  private ItemViewRecentPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView memberTypeIcon, @NonNull TextView notSupportDeviceTv,
      @NonNull RoundedImageView recentBgImg, @NonNull ImageView recentFlag,
      @NonNull TextView recentName) {
    this.rootView = rootView;
    this.memberTypeIcon = memberTypeIcon;
    this.notSupportDeviceTv = notSupportDeviceTv;
    this.recentBgImg = recentBgImg;
    this.recentFlag = recentFlag;
    this.recentName = recentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the short name R in this file refers to the
    // imported iyoucloud class.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.item_view_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRecentPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the constructor and leaves id at the failed lookup. For example, a missing
    // recent_flag leaves id at that value, and recent_name is never searched.
    missingId: {
      // This id goes through the imported R. findViewById compares plain ints, so it matches only
      // if this value equals the id carried by the view in the inflated tree.
      id = R.id.member_type_icon;
      ImageView memberTypeIcon = rootView.findViewById(id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      // From here on, each id is qualified with com.valvavia.sly.android.R.
      id = com.valvavia.sly.android.R.id.not_support_device_tv;
      TextView notSupportDeviceTv = rootView.findViewById(id);
      if (notSupportDeviceTv == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.recent_bg_img;
      RoundedImageView recentBgImg = rootView.findViewById(id);
      if (recentBgImg == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.recent_flag;
      ImageView recentFlag = rootView.findViewById(id);
      if (recentFlag == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.recent_name;
      TextView recentName = rootView.findViewById(id);
      if (recentName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ItemViewRecentPlayBinding((LinearLayout) rootView, memberTypeIcon,
          notSupportDeviceTv, recentBgImg, recentFlag, recentName);
    }
    // Converts the int id back into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
