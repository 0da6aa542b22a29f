package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityClubConditionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox conditionCheck;

  @NonNull
  public final View conditionItem;

  @NonNull
  public final FrameLayout conditionLayout;

  @NonNull
  public final ImageView growthLevelCheck;

  @NonNull
  public final View growthLevelItem;

  @NonNull
  public final View growthLevelMinus;

  @NonNull
  public final View growthLevelPlus;

  @NonNull
  public final TextView growthLevelText;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView ivGrowthLevel;

  @NonNull
  public final ImageView ivLimited;

  @NonNull
  public final ImageView ivNoLimit;

  @NonNull
  public final TextView llGrowthLevel;

  @NonNull
  public final LinearLayout llLimitOptions;

  @NonNull
  public final LinearLayout llLimited;

  @NonNull
  public final LinearLayout llMemberLimit;

  @NonNull
  public final LinearLayout llNoLimit;

  @NonNull
  public final ImageView memberLimitCheck;

  @NonNull
  public final View memberLimitItem;

  @NonNull
  public final CheckBox noConditionCheck;

  @NonNull
  public final View noConditionItem;

  @NonNull
  public final TextView tvGrowthLevel;

  @NonNull
  public final TextView tvLevelMinus;

  @NonNull
  public final TextView tvLevelPlus;

  public ActivityClubConditionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox conditionCheck, @NonNull View conditionItem,
      @NonNull FrameLayout conditionLayout, @NonNull ImageView growthLevelCheck,
      @NonNull View growthLevelItem, @NonNull View growthLevelMinus, @NonNull View growthLevelPlus,
      @NonNull TextView growthLevelText, @NonNull ImageView iv10, @NonNull ImageView ivGrowthLevel,
      @NonNull ImageView ivLimited, @NonNull ImageView ivNoLimit, @NonNull TextView llGrowthLevel,
      @NonNull LinearLayout llLimitOptions, @NonNull LinearLayout llLimited,
      @NonNull LinearLayout llMemberLimit, @NonNull LinearLayout llNoLimit,
      @NonNull ImageView memberLimitCheck, @NonNull View memberLimitItem,
      @NonNull CheckBox noConditionCheck, @NonNull View noConditionItem,
      @NonNull TextView tvGrowthLevel, @NonNull TextView tvLevelMinus,
      @NonNull TextView tvLevelPlus) {
    this.rootView = rootView;
    this.conditionCheck = conditionCheck;
    this.conditionItem = conditionItem;
    this.conditionLayout = conditionLayout;
    this.growthLevelCheck = growthLevelCheck;
    this.growthLevelItem = growthLevelItem;
    this.growthLevelMinus = growthLevelMinus;
    this.growthLevelPlus = growthLevelPlus;
    this.growthLevelText = growthLevelText;
    this.iv10 = iv10;
    this.ivGrowthLevel = ivGrowthLevel;
    this.ivLimited = ivLimited;
    this.ivNoLimit = ivNoLimit;
    this.llGrowthLevel = llGrowthLevel;
    this.llLimitOptions = llLimitOptions;
    this.llLimited = llLimited;
    this.llMemberLimit = llMemberLimit;
    this.llNoLimit = llNoLimit;
    this.memberLimitCheck = memberLimitCheck;
    this.memberLimitItem = memberLimitItem;
    this.noConditionCheck = noConditionCheck;
    this.noConditionItem = noConditionItem;
    this.tvGrowthLevel = tvGrowthLevel;
    this.tvLevelMinus = tvLevelMinus;
    this.tvLevelPlus = tvLevelPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_club_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condition_check;
      CheckBox conditionCheck = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheck == null) {
        break missingId;
      }

      id = R.id.condition_item;
      View conditionItem = ViewBindings.findChildViewById(rootView, id);
      if (conditionItem == null) {
        break missingId;
      }

      id = R.id.condition_layout;
      FrameLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.growth_level_check;
      ImageView growthLevelCheck = ViewBindings.findChildViewById(rootView, id);
      if (growthLevelCheck == null) {
        break missingId;
      }

      id = R.id.growth_level_item;
      View growthLevelItem = ViewBindings.findChildViewById(rootView, id);
      if (growthLevelItem == null) {
        break missingId;
      }

      id = R.id.growth_level_minus;
      View growthLevelMinus = ViewBindings.findChildViewById(rootView, id);
      if (growthLevelMinus == null) {
        break missingId;
      }

      id = R.id.growth_level_plus;
      View growthLevelPlus = ViewBindings.findChildViewById(rootView, id);
      if (growthLevelPlus == null) {
        break missingId;
      }

      id = R.id.growth_level_text;
      TextView growthLevelText = ViewBindings.findChildViewById(rootView, id);
      if (growthLevelText == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv_growth_level;
      ImageView ivGrowthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowthLevel == null) {
        break missingId;
      }

      id = R.id.iv_limited;
      ImageView ivLimited = ViewBindings.findChildViewById(rootView, id);
      if (ivLimited == null) {
        break missingId;
      }

      id = R.id.iv_no_limit;
      ImageView ivNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLimit == null) {
        break missingId;
      }

      id = R.id.ll_growth_level;
      TextView llGrowthLevel = ViewBindings.findChildViewById(rootView, id);
      if (llGrowthLevel == null) {
        break missingId;
      }

      id = R.id.ll_limit_options;
      LinearLayout llLimitOptions = ViewBindings.findChildViewById(rootView, id);
      if (llLimitOptions == null) {
        break missingId;
      }

      id = R.id.ll_limited;
      LinearLayout llLimited = ViewBindings.findChildViewById(rootView, id);
      if (llLimited == null) {
        break missingId;
      }

      id = R.id.ll_member_limit;
      LinearLayout llMemberLimit = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLimit == null) {
        break missingId;
      }

      id = R.id.ll_no_limit;
      LinearLayout llNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (llNoLimit == null) {
        break missingId;
      }

      id = R.id.member_limit_check;
      ImageView memberLimitCheck = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCheck == null) {
        break missingId;
      }

      id = R.id.member_limit_item;
      View memberLimitItem = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitItem == null) {
        break missingId;
      }

      id = R.id.no_condition_check;
      CheckBox noConditionCheck = ViewBindings.findChildViewById(rootView, id);
      if (noConditionCheck == null) {
        break missingId;
      }

      id = R.id.no_condition_item;
      View noConditionItem = ViewBindings.findChildViewById(rootView, id);
      if (noConditionItem == null) {
        break missingId;
      }

      id = R.id.tv_growth_level;
      TextView tvGrowthLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_minus;
      TextView tvLevelMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMinus == null) {
        break missingId;
      }

      id = R.id.tv_level_plus;
      TextView tvLevelPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPlus == null) {
        break missingId;
      }

      return new ActivityClubConditionBinding((LinearLayout) rootView, conditionCheck,
          conditionItem, conditionLayout, growthLevelCheck, growthLevelItem, growthLevelMinus,
          growthLevelPlus, growthLevelText, iv10, ivGrowthLevel, ivLimited, ivNoLimit,
          llGrowthLevel, llLimitOptions, llLimited, llMemberLimit, llNoLimit, memberLimitCheck,
          memberLimitItem, noConditionCheck, noConditionItem, tvGrowthLevel, tvLevelMinus,
          tvLevelPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
