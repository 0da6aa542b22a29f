/*
 * Binds the party game layout's ten looked-up views to final fields under a FrameLayout root. They
 * include an app bar, tab layout, view pager, search field, refresh container and no-network
 * panel. Callers get an instance from an inflate overload or from bind on an already inflated
 * view. Both paths end in bind's ordered ID lookups, which return a full binding or throw
 * NullPointerException for the first missing view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentPartyGameBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to it; a layout whose root element is
   * another class fails there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView common2Bg2;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView ivPlaytogetherRefresh;

  @NonNull
  public final FrameLayout noNetworkLl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentPartyGameBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView common2Bg2, @NonNull LinearLayout contentLl,
      @NonNull ImageView ivPlaytogetherRefresh, @NonNull FrameLayout noNetworkLl,
      @NonNull EditText searchEt, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.common2Bg2 = common2Bg2;
    this.contentLl = contentLl;
    this.ivPlaytogetherRefresh = ivPlaytogetherRefresh;
    this.noNetworkLl = noNetworkLl;
    this.searchEt = searchEt;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the result is detached until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root; attaching is handled
    // by the branch below when requested.
    View root = inflater.inflate(R.layout.fragment_party_game, parent, false);
    // parent must be non-null on this branch; it may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyGameBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any failed check jump past the constructor call straight to the
    // exception code.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.common2_bg2;
      ImageView common2Bg2 = ViewBindings.findChildViewById(rootView, id);
      if (common2Bg2 == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.iv_playtogether_refresh;
      ImageView ivPlaytogetherRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaytogetherRefresh == null) {
        break missingId;
      }

      id = R.id.no_network_ll;
      FrameLayout noNetworkLl = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLl == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // The same ID name is used by the chat and comment layouts' refresh containers; the lookup
      // searches only under this rootView, so the layouts do not clash.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten views are non-null here, as the constructor's NonNull parameters require.
      return new FragmentPartyGameBinding((FrameLayout) rootView, appbarLayout, common2Bg2,
          contentLl, ivPlaytogetherRefresh, noNetworkLl, searchEt, swipeRefreshLayout, tabLayout,
          tvTitle, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
