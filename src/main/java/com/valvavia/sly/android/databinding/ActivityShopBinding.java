/*
 * Binds the child views of the activity_shop layout, rooted at a FrameLayout, to typed final
 * fields so callers can reach them without repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated tree to bind. Both paths end in
 * bind, which fetches each required child by id in a fixed order and passes them all to the
 * constructor. The first id that cannot be found aborts the whole binding with an exception naming
 * that id, so a returned object has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

/**
 * Holds references only. It creates no views of its own, and its fields are set once in the
 * constructor and never reassigned.
 */
public final class ActivityShopBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts whatever root it is given to FrameLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final ImageView common2Bg1;

  @NonNull
  public final ImageView common2Bg2;

  /**
   * Holds a binding for an included sub-layout rather than a plain view, so that layout's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final OutfitAybBottomBinding outfitAybBottom;

  @NonNull
  public final RecyclerView recyclerViewHeaderTitle;

  @NonNull
  public final RecyclerView recyclerViewSubHeader;

  @NonNull
  public final TabLayout tabLayout;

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
  public final ViewPager2 viewPage2;

  /**
   * Stores the views as given without checks. bind is the path that guarantees none of them is
   * null.
   */
  public ActivityShopBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapseLayout, @NonNull ImageView common2Bg1,
      @NonNull ImageView common2Bg2, @NonNull OutfitAybBottomBinding outfitAybBottom,
      @NonNull RecyclerView recyclerViewHeaderTitle, @NonNull RecyclerView recyclerViewSubHeader,
      @NonNull TabLayout tabLayout, @NonNull Toolbar titleBar, @NonNull ConstraintLayout toolBar,
      @NonNull FrameLayout toolbarActionContainer, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.common2Bg1 = common2Bg1;
    this.common2Bg2 = common2Bg2;
    this.outfitAybBottom = outfitAybBottom;
    this.recyclerViewHeaderTitle = recyclerViewHeaderTitle;
    this.recyclerViewSubHeader = recyclerViewSubHeader;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.toolbarActionContainer = toolbarActionContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.viewPage2 = viewPage2;
  }

  /**
   * Returns the same FrameLayout passed to the constructor; after inflate, this is the freshly
   * inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater builds no parent layout params
   * for the root element.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching and adds the root by hand afterwards. The parent is still
    // given so the inflater can build layout params for the root from it. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order. The labeled block lets any failed lookup jump
   * straight to the error path past the constructor call, so no partially filled binding is built.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView and skips the root itself. Its result is cast to
      // the declared type on assignment, so a view of another class under this id fails with
      // ClassCastException.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.common2_bg1;
      ImageView common2Bg1 = ViewBindings.findChildViewById(rootView, id);
      if (common2Bg1 == null) {
        break missingId;
      }

      id = R.id.common2_bg2;
      ImageView common2Bg2 = ViewBindings.findChildViewById(rootView, id);
      if (common2Bg2 == null) {
        break missingId;
      }

      id = R.id.outfit_ayb_bottom;
      View outfitAybBottom = ViewBindings.findChildViewById(rootView, id);
      if (outfitAybBottom == null) {
        break missingId;
      }
      // Wrapped before the later lookups run, so the field holds a binding for the included layout
      // instead of a raw View.
      OutfitAybBottomBinding binding_outfitAybBottom = OutfitAybBottomBinding.bind(outfitAybBottom);

      id = R.id.recycler_view_header_title;
      RecyclerView recyclerViewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeaderTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_sub_header;
      RecyclerView recyclerViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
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

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException, not
      // the missing-view error, if the root is not a FrameLayout.
      return new ActivityShopBinding((FrameLayout) rootView, appbarLayout, collapseLayout,
          common2Bg1, common2Bg2, binding_outfitAybBottom, recyclerViewHeaderTitle,
          recyclerViewSubHeader, tabLayout, titleBar, toolBar, toolbarActionContainer, toolbarBack,
          toolbarTitle, viewPage2);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // lacking view_page2 passes the thirteen earlier lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so code catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
