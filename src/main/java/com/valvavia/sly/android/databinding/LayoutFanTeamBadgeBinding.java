package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class LayoutFanTeamBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBadgeLevel;

  @NonNull
  public final TextView tvBadgeLevel;

  private LayoutFanTeamBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBadgeLevel,
      @NonNull TextView tvBadgeLevel) {
    this.rootView = rootView;
    this.ivBadgeLevel = ivBadgeLevel;
    this.tvBadgeLevel = tvBadgeLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFanTeamBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fan_team_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFanTeamBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_badge_level;
      ImageView ivBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLevel == null) {
        break missingId;
      }

      id = R.id.tv_badge_level;
      TextView tvBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeLevel == null) {
        break missingId;
      }

      return new LayoutFanTeamBadgeBinding((FrameLayout) rootView, ivBadgeLevel, tvBadgeLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
