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

public final class IncludeRoomRankSecondLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PersonGrowthLevelBinding growthLevel;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView memberSvga;

  @NonNull
  public final IncludeRoomRankNameplateBinding societyNameplate;

  public IncludeRoomRankSecondLineBinding(@NonNull LinearLayout rootView, @NonNull PersonGrowthLevelBinding growthLevel, @NonNull ImageView ivBadge, @NonNull ImageView memberSvga, @NonNull IncludeRoomRankNameplateBinding societyNameplate) {
    this.rootView = rootView;
    this.growthLevel = growthLevel;
    this.ivBadge = ivBadge;
    this.memberSvga = memberSvga;
    this.societyNameplate = societyNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRoomRankSecondLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRoomRankSecondLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_room_rank_second_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRoomRankSecondLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.growth_level;
      View growthLevel_ = ViewBindings.findChildViewById(rootView, id);
      if (growthLevel_ == null) {
        break missingId;
      }
      PersonGrowthLevelBinding growthLevel = PersonGrowthLevelBinding.bind(growthLevel_);

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.member_svga;
      ImageView memberSvga = ViewBindings.findChildViewById(rootView, id);
      if (memberSvga == null) {
        break missingId;
      }

      id = R.id.society_nameplate;
      View societyNameplate_ = ViewBindings.findChildViewById(rootView, id);
      if (societyNameplate_ == null) {
        break missingId;
      }
      IncludeRoomRankNameplateBinding societyNameplate = IncludeRoomRankNameplateBinding.bind(societyNameplate_);

      return new IncludeRoomRankSecondLineBinding((LinearLayout) rootView, growthLevel, ivBadge, memberSvga, societyNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
