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

public final class FanTeamNameplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fansCardIcon;

  @NonNull
  public final TextView fansCardName;

  public FanTeamNameplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView fansCardIcon,
      @NonNull TextView fansCardName) {
    this.rootView = rootView;
    this.fansCardIcon = fansCardIcon;
    this.fansCardName = fansCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanTeamNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanTeamNameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fan_team_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanTeamNameplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fans_card_icon;
      ImageView fansCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansCardIcon == null) {
        break missingId;
      }

      id = R.id.fans_card_name;
      TextView fansCardName = ViewBindings.findChildViewById(rootView, id);
      if (fansCardName == null) {
        break missingId;
      }

      return new FanTeamNameplateBinding((LinearLayout) rootView, fansCardIcon, fansCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
