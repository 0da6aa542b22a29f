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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView thirdMarketIcon;

  @NonNull
  public final View topAdView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon,
      @NonNull TabLayout tabLayout, @NonNull ImageView thirdMarketIcon, @NonNull View topAdView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.thirdMarketIcon = thirdMarketIcon;
    this.topAdView = topAdView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.third_market_icon;
      ImageView thirdMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketIcon == null) {
        break missingId;
      }

      id = R.id.top_ad_view;
      View topAdView = ViewBindings.findChildViewById(rootView, id);
      if (topAdView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, searchIcon, tabLayout,
          thirdMarketIcon, topAdView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
