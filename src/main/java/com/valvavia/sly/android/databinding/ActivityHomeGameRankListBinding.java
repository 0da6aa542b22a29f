/*
 * Binds the game rank list layout: a FrameLayout root holding an app bar with a collapsing
 * toolbar, a tab strip and a ViewPager2. inflate builds the tree from
 * R.layout.activity_home_game_rank_list and passes it to bind. bind resolves nine child views by
 * ID in a fixed order and throws a NullPointerException naming the first one missing. The tab
 * strip is the app's own TabLayout class from its view.widget package, not the Material one.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class ActivityHomeGameRankListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * titleBar is an AppCompat Toolbar while toolBar is a ConstraintLayout. The two fields differ
   * only by case and are filled from the title_bar and tool_bar IDs respectively.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final FrameLayout toolbarActionContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityHomeGameRankListBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar titleBar, @NonNull ConstraintLayout toolBar,
      @NonNull FrameLayout toolbarActionContainer, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapseLayout = collapseLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.toolbarActionContainer = toolbarActionContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeGameRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeGameRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters to the inflated root, and addView below attaches
    // it. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_home_game_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeGameRankListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      // The IDs here mix camelCase (tabLayout, viewPager) with snake_case. Each must match the
      // layout's android:id exactly, because R.id names are taken verbatim from it.
      id = R.id.tabLayout;
      // findChildViewById returns an unchecked generic type. A view under this ID of a different
      // class therefore throws a ClassCastException on this assignment instead of the missing-view
      // error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_action_container;
      FrameLayout toolbarActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The FrameLayout cast fails with a
      // ClassCastException for any other root type.
      return new ActivityHomeGameRankListBinding((FrameLayout) rootView, appBarLayout, collapseLayout,
          tabLayout, titleBar, toolBar, toolbarActionContainer, toolbarBack, toolbarTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
