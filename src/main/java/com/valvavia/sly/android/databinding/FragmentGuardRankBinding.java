package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentGuardRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final TextView guardValueText;

  @NonNull
  public final LottieAnimationView rank1AnimA;

  @NonNull
  public final LottieAnimationView rank1AnimB;

  @NonNull
  public final Avatar rank1Avatar;

  @NonNull
  public final View rank1Badge;

  @NonNull
  public final FrameLayout rank1Container;

  @NonNull
  public final TextView rank1GuardCount;

  @NonNull
  public final TextView rank1Name;

  @NonNull
  public final LottieAnimationView rank2AnimA;

  @NonNull
  public final LottieAnimationView rank2AnimB;

  @NonNull
  public final Avatar rank2Avatar;

  @NonNull
  public final View rank2Badge;

  @NonNull
  public final FrameLayout rank2Container;

  @NonNull
  public final TextView rank2GuardCount;

  @NonNull
  public final TextView rank2Name;

  @NonNull
  public final LottieAnimationView rank3AnimA;

  @NonNull
  public final LottieAnimationView rank3AnimB;

  @NonNull
  public final Avatar rank3Avatar;

  @NonNull
  public final View rank3Badge;

  @NonNull
  public final FrameLayout rank3Container;

  @NonNull
  public final TextView rank3GuardCount;

  @NonNull
  public final TextView rank3Name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final ImageView selfAvatar;

  @NonNull
  public final TextView selfName;

  @NonNull
  public final FrameLayout targetLayout;

  public FragmentGuardRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView emptyView,
      @NonNull TextView guardValueText, @NonNull LottieAnimationView rank1AnimA, @NonNull LottieAnimationView rank1AnimB,
      @NonNull Avatar rank1Avatar, @NonNull View rank1Badge, @NonNull FrameLayout rank1Container,
      @NonNull TextView rank1GuardCount, @NonNull TextView rank1Name, @NonNull LottieAnimationView rank2AnimA,
      @NonNull LottieAnimationView rank2AnimB, @NonNull Avatar rank2Avatar, @NonNull View rank2Badge,
      @NonNull FrameLayout rank2Container, @NonNull TextView rank2GuardCount,
      @NonNull TextView rank2Name, @NonNull LottieAnimationView rank3AnimA, @NonNull LottieAnimationView rank3AnimB,
      @NonNull Avatar rank3Avatar, @NonNull View rank3Badge, @NonNull FrameLayout rank3Container,
      @NonNull TextView rank3GuardCount, @NonNull TextView rank3Name,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView ruleButton, @NonNull ImageView selfAvatar, @NonNull TextView selfName,
      @NonNull FrameLayout targetLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.guardValueText = guardValueText;
    this.rank1AnimA = rank1AnimA;
    this.rank1AnimB = rank1AnimB;
    this.rank1Avatar = rank1Avatar;
    this.rank1Badge = rank1Badge;
    this.rank1Container = rank1Container;
    this.rank1GuardCount = rank1GuardCount;
    this.rank1Name = rank1Name;
    this.rank2AnimA = rank2AnimA;
    this.rank2AnimB = rank2AnimB;
    this.rank2Avatar = rank2Avatar;
    this.rank2Badge = rank2Badge;
    this.rank2Container = rank2Container;
    this.rank2GuardCount = rank2GuardCount;
    this.rank2Name = rank2Name;
    this.rank3AnimA = rank3AnimA;
    this.rank3AnimB = rank3AnimB;
    this.rank3Avatar = rank3Avatar;
    this.rank3Badge = rank3Badge;
    this.rank3Container = rank3Container;
    this.rank3GuardCount = rank3GuardCount;
    this.rank3Name = rank3Name;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.ruleButton = ruleButton;
    this.selfAvatar = selfAvatar;
    this.selfName = selfName;
    this.targetLayout = targetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guard_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guard_value_text;
      TextView guardValueText = ViewBindings.findChildViewById(rootView, id);
      if (guardValueText == null) {
        break missingId;
      }

      id = R.id.rank1_anim_a;
      LottieAnimationView rank1AnimA = ViewBindings.findChildViewById(rootView, id);
      if (rank1AnimA == null) {
        break missingId;
      }

      id = R.id.rank1_anim_b;
      LottieAnimationView rank1AnimB = ViewBindings.findChildViewById(rootView, id);
      if (rank1AnimB == null) {
        break missingId;
      }

      id = R.id.rank1_avatar;
      Avatar rank1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (rank1Avatar == null) {
        break missingId;
      }

      id = R.id.rank1_badge;
      View rank1Badge = ViewBindings.findChildViewById(rootView, id);
      if (rank1Badge == null) {
        break missingId;
      }

      id = R.id.rank1_container;
      FrameLayout rank1Container = ViewBindings.findChildViewById(rootView, id);
      if (rank1Container == null) {
        break missingId;
      }

      id = R.id.rank1_guard_count;
      TextView rank1GuardCount = ViewBindings.findChildViewById(rootView, id);
      if (rank1GuardCount == null) {
        break missingId;
      }

      id = R.id.rank1_name;
      TextView rank1Name = ViewBindings.findChildViewById(rootView, id);
      if (rank1Name == null) {
        break missingId;
      }

      id = R.id.rank2_anim_a;
      LottieAnimationView rank2AnimA = ViewBindings.findChildViewById(rootView, id);
      if (rank2AnimA == null) {
        break missingId;
      }

      id = R.id.rank2_anim_b;
      LottieAnimationView rank2AnimB = ViewBindings.findChildViewById(rootView, id);
      if (rank2AnimB == null) {
        break missingId;
      }

      id = R.id.rank2_avatar;
      Avatar rank2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (rank2Avatar == null) {
        break missingId;
      }

      id = R.id.rank2_badge;
      View rank2Badge = ViewBindings.findChildViewById(rootView, id);
      if (rank2Badge == null) {
        break missingId;
      }

      id = R.id.rank2_container;
      FrameLayout rank2Container = ViewBindings.findChildViewById(rootView, id);
      if (rank2Container == null) {
        break missingId;
      }

      id = R.id.rank2_guard_count;
      TextView rank2GuardCount = ViewBindings.findChildViewById(rootView, id);
      if (rank2GuardCount == null) {
        break missingId;
      }

      id = R.id.rank2_name;
      TextView rank2Name = ViewBindings.findChildViewById(rootView, id);
      if (rank2Name == null) {
        break missingId;
      }

      id = R.id.rank3_anim_a;
      LottieAnimationView rank3AnimA = ViewBindings.findChildViewById(rootView, id);
      if (rank3AnimA == null) {
        break missingId;
      }

      id = R.id.rank3_anim_b;
      LottieAnimationView rank3AnimB = ViewBindings.findChildViewById(rootView, id);
      if (rank3AnimB == null) {
        break missingId;
      }

      id = R.id.rank3_avatar;
      Avatar rank3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (rank3Avatar == null) {
        break missingId;
      }

      id = R.id.rank3_badge;
      View rank3Badge = ViewBindings.findChildViewById(rootView, id);
      if (rank3Badge == null) {
        break missingId;
      }

      id = R.id.rank3_container;
      FrameLayout rank3Container = ViewBindings.findChildViewById(rootView, id);
      if (rank3Container == null) {
        break missingId;
      }

      id = R.id.rank3_guard_count;
      TextView rank3GuardCount = ViewBindings.findChildViewById(rootView, id);
      if (rank3GuardCount == null) {
        break missingId;
      }

      id = R.id.rank3_name;
      TextView rank3Name = ViewBindings.findChildViewById(rootView, id);
      if (rank3Name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rule_button;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_name;
      TextView selfName = ViewBindings.findChildViewById(rootView, id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.target_layout;
      FrameLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      return new FragmentGuardRankBinding((LinearLayout) rootView, appBarLayout, emptyView,
          guardValueText, rank1AnimA, rank1AnimB, rank1Avatar, rank1Badge, rank1Container,
          rank1GuardCount, rank1Name, rank2AnimA, rank2AnimB, rank2Avatar, rank2Badge,
          rank2Container, rank2GuardCount, rank2Name, rank3AnimA, rank3AnimB, rank3Avatar,
          rank3Badge, rank3Container, rank3GuardCount, rank3Name, recyclerView, refreshLayout,
          ruleButton, selfAvatar, selfName, targetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
