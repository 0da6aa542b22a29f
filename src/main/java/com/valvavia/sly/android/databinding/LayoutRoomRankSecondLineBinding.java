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
import com.valvavia.sly.android.R;

public final class LayoutRoomRankSecondLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final PersonGrowthLevelBinding layoutGrowthLevel;

  @NonNull
  public final LayoutRoomRankNameplateBinding layoutSocietyNameplate;

  @NonNull
  public final ImageView memberSvga;

  public LayoutRoomRankSecondLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadge, @NonNull PersonGrowthLevelBinding layoutGrowthLevel, @NonNull LayoutRoomRankNameplateBinding layoutSocietyNameplate, @NonNull ImageView memberSvga) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.layoutGrowthLevel = layoutGrowthLevel;
    this.layoutSocietyNameplate = layoutSocietyNameplate;
    this.memberSvga = memberSvga;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomRankSecondLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomRankSecondLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_rank_second_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomRankSecondLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.layout_growth_level;
      View layoutGrowthLevel_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrowthLevel_ == null) {
        break missingId;
      }
      PersonGrowthLevelBinding layoutGrowthLevel = PersonGrowthLevelBinding.bind(layoutGrowthLevel_);

      id = R.id.layout_society_nameplate;
      View layoutSocietyNameplate_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocietyNameplate_ == null) {
        break missingId;
      }
      LayoutRoomRankNameplateBinding layoutSocietyNameplate = LayoutRoomRankNameplateBinding.bind(layoutSocietyNameplate_);

      id = R.id.member_svga;
      ImageView memberSvga = ViewBindings.findChildViewById(rootView, id);
      if (memberSvga == null) {
        break missingId;
      }

      return new LayoutRoomRankSecondLineBinding((LinearLayout) rootView, ivBadge, layoutGrowthLevel, layoutSocietyNameplate, memberSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
