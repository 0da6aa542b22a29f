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

public final class LayoutRoomRankNameplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNameplate;

  @NonNull
  public final TextView nameplate;

  @NonNull
  public final ImageView sign;

  public LayoutRoomRankNameplateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutNameplate, @NonNull TextView nameplate, @NonNull ImageView sign) {
    this.rootView = rootView;
    this.layoutNameplate = layoutNameplate;
    this.nameplate = nameplate;
    this.sign = sign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomRankNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomRankNameplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_rank_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomRankNameplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_nameplate;
      LinearLayout layoutNameplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameplate == null) {
        break missingId;
      }

      id = R.id.nameplate;
      TextView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      return new LayoutRoomRankNameplateBinding((LinearLayout) rootView, layoutNameplate, nameplate, sign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
