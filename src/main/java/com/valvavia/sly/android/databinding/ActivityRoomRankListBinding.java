/*
 * Binds the activity_room_rank_list layout: a back button, a TabLayout and a ViewPager2 under a
 * LinearLayout root, with the root also exposed as container. inflate builds the tree and passes
 * the root to bind, which finds the three children by id and casts the root. Connecting the tabs
 * to the pager is left to the caller.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.sly.android.R;

public final class ActivityRoomRankListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackPress;

  /**
   * Same object as rootView; bind fills it by casting the root, because findChildViewById searches
   * only below the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerRank;

  public ActivityRoomRankListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackPress, @NonNull LinearLayout container,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerRank) {
    this.rootView = rootView;
    this.ivBackPress = ivBackPress;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPagerRank = viewPagerRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, and it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomRankListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back_press;
      ImageView ivBackPress = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPress == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before tab_layout and view_pager_rank are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_rank;
      ViewPager2 viewPagerRank = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRank == null) {
        break missingId;
      }

      return new ActivityRoomRankListBinding((LinearLayout) rootView, ivBackPress, container,
          tabLayout, viewPagerRank);
    }
    // The id of whichever lookup failed is converted to its resource name; for example, a missing
    // pager gives a message ending in id/view_pager_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
