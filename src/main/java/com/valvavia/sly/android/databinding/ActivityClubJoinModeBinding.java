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

public final class ActivityClubJoinModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivModeOneSelected;

  @NonNull
  public final ImageView ivModeZeroSelected;

  @NonNull
  public final View layoutModeOne;

  @NonNull
  public final View layoutModeZero;

  public ActivityClubJoinModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModeOneSelected, @NonNull ImageView ivModeZeroSelected,
      @NonNull View layoutModeOne, @NonNull View layoutModeZero) {
    this.rootView = rootView;
    this.ivModeOneSelected = ivModeOneSelected;
    this.ivModeZeroSelected = ivModeZeroSelected;
    this.layoutModeOne = layoutModeOne;
    this.layoutModeZero = layoutModeZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubJoinModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubJoinModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_club_join_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubJoinModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mode_one_selected;
      ImageView ivModeOneSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeOneSelected == null) {
        break missingId;
      }

      id = R.id.iv_mode_zero_selected;
      ImageView ivModeZeroSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeZeroSelected == null) {
        break missingId;
      }

      id = R.id.layout_mode_one;
      View layoutModeOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeOne == null) {
        break missingId;
      }

      id = R.id.layout_mode_zero;
      View layoutModeZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeZero == null) {
        break missingId;
      }

      return new ActivityClubJoinModeBinding((LinearLayout) rootView, ivModeOneSelected,
          ivModeZeroSelected, layoutModeOne, layoutModeZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
