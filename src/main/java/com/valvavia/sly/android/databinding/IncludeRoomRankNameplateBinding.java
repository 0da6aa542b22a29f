package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvavia.sly.android.R;

public final class IncludeRoomRankNameplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSocietyLevel;

  @NonNull
  public final LinearLayout layoutNameplate;

  @NonNull
  public final TextView tvNameplate;

  public IncludeRoomRankNameplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSocietyLevel, @NonNull LinearLayout layoutNameplate, @NonNull TextView tvNameplate) {
    this.rootView = rootView;
    this.ivSocietyLevel = ivSocietyLevel;
    this.layoutNameplate = layoutNameplate;
    this.tvNameplate = tvNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRoomRankNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRoomRankNameplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_room_rank_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRoomRankNameplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_society_level;
      ImageView ivSocietyLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSocietyLevel == null) {
        break missingId;
      }

      id = R.id.layout_nameplate;
      LinearLayout layoutNameplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameplate == null) {
        break missingId;
      }

      id = R.id.tv_nameplate;
      TextView tvNameplate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplate == null) {
        break missingId;
      }

      return new IncludeRoomRankNameplateBinding((LinearLayout) rootView, ivSocietyLevel, layoutNameplate, tvNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
