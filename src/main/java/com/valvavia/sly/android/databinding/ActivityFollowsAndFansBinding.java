/*
 * Gives typed access to the views of the activity_follows_and_fans layout: two image buttons, a
 * TabLayout and a ViewPager2 under a LinearLayout root. inflate builds the layout and sends the
 * root to bind. bind looks up the four children in order and creates the binding only when all of
 * them exist. If one is missing, bind throws and names that view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.iyoucloud.R;

public final class ActivityFollowsAndFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind with all four views already checked.
   */
  private ActivityFollowsAndFansBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView moreImage, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowsAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowsAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.valvavia.sly.android.R, while bind's ids come from the imported R.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_follows_and_fans, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowsAndFansBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing view breaks out of this block with id still set to its resource id, so the error
    // names that view.
    missingId: {
      id = R.id.iv_follows_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tab_follows;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_follows;
      // The TabLayout and the ViewPager2 are found independently here; nothing in this class links
      // them to each other.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityFollowsAndFansBinding((LinearLayout) rootView, backImage, moreImage,
          tabLayout, viewPager);
    }
    // For example, a missing tab_follows gives a message ending in ":id/tab_follows".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
