package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.sly.android.R;

public final class ActivityOutfitSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCardRecord;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnMoreClose;

  @NonNull
  public final ImageView layoutMore;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp2;

  public ActivityOutfitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCardRecord, @NonNull TextView btnExchange, @NonNull TextView btnMore,
      @NonNull TextView btnMoreClose, @NonNull ImageView layoutMore, @NonNull RecyclerView rvMore,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btnCardRecord = btnCardRecord;
    this.btnExchange = btnExchange;
    this.btnMore = btnMore;
    this.btnMoreClose = btnMoreClose;
    this.layoutMore = layoutMore;
    this.rvMore = rvMore;
    this.tabLayout = tabLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutfitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutfitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outfit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutfitSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_card_record;
      TextView btnCardRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCardRecord == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_close;
      TextView btnMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreClose == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ImageView layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new ActivityOutfitSettingBinding((LinearLayout) rootView, btnCardRecord, btnExchange,
          btnMore, btnMoreClose, layoutMore, rvMore, tabLayout, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
