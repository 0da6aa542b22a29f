/*
 * Binds a layout with a LinearLayout root to four public final fields: an ImageView, an inner
 * LinearLayout, the project's TabLayout and a ViewPager2. inflate creates the view and passes it
 * to bind. bind looks the four ids up in order and throws a NullPointerException for the first
 * absent one; otherwise it calls the constructor with all of them.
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

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Uses R.id.back_img, the same constant the game detail binding uses. The lookup searches only
   * under this binding's root, so the two bindings never share this view.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout navLl;

  /**
   * Typed as the project's view.widget TabLayout, so a view of another class under tab_collection
   * throws a ClassCastException in bind.
   */
  @NonNull
  public final TabLayout tabCollection;

  @NonNull
  public final ViewPager2 viewPagerCollection;

  /**
   * Keeps the references as given. Their non-null status rests on bind having found each one
   * first.
   */
  public ActivityMyCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull LinearLayout navLl, @NonNull TabLayout tabCollection,
      @NonNull ViewPager2 viewPagerCollection) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.navLl = navLl;
    this.tabCollection = tabCollection;
    this.viewPagerCollection = viewPagerCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit it; passing false means attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind, so it
    // stays in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is back_img, nav_ll, tab_collection, view_pager_collection, and only the first
    // absent id is reported. For example, if nav_ll and tab_collection are both absent, the
    // message names nav_ll.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.nav_ll;
      LinearLayout navLl = ViewBindings.findChildViewById(rootView, id);
      if (navLl == null) {
        break missingId;
      }

      id = R.id.tab_collection;
      TabLayout tabCollection = ViewBindings.findChildViewById(rootView, id);
      if (tabCollection == null) {
        break missingId;
      }

      id = R.id.view_pager_collection;
      ViewPager2 viewPagerCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCollection == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityMyCollectBinding((LinearLayout) rootView, backImg, navLl, tabCollection,
          viewPagerCollection);
    }
    // Converts the id of the failed step into a resource name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
