package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class FragmentFanTeamPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutFanTeamBadgeBinding badgeLayout;

  @NonNull
  public final TextView bWear;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvLevelProgress;

  public FragmentFanTeamPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFanTeamBadgeBinding badgeLayout, @NonNull TextView bWear,
      @NonNull CircleImageView ivAvatar, @NonNull RecyclerView rvTasks,
      @NonNull TextView tvLevelProgress) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.bWear = bWear;
    this.ivAvatar = ivAvatar;
    this.rvTasks = rvTasks;
    this.tvLevelProgress = tvLevelProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanTeamPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanTeamPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fan_team_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanTeamPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_layout;
      View badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }
      LayoutFanTeamBadgeBinding binding_badgeLayout = LayoutFanTeamBadgeBinding.bind(badgeLayout);

      id = R.id.b_wear;
      TextView bWear = ViewBindings.findChildViewById(rootView, id);
      if (bWear == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tv_level_progress;
      TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgress == null) {
        break missingId;
      }

      return new FragmentFanTeamPlanBinding((LinearLayout) rootView, binding_badgeLayout, bWear,
          ivAvatar, rvTasks, tvLevelProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
