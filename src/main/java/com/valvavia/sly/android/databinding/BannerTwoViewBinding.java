package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.youth.banner.Banner;

public final class BannerTwoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final Banner bannerLeft;

  @NonNull
  public final Banner bannerRight;

  @NonNull
  public final FrameLayout bannerRightContainer;

  public BannerTwoViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerContainer,
      @NonNull Banner bannerLeft, @NonNull Banner bannerRight,
      @NonNull FrameLayout bannerRightContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.bannerRightContainer = bannerRightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTwoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_left;
      Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeft == null) {
        break missingId;
      }

      id = R.id.banner_right;
      Banner bannerRight = ViewBindings.findChildViewById(rootView, id);
      if (bannerRight == null) {
        break missingId;
      }

      id = R.id.banner_right_container;
      FrameLayout bannerRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightContainer == null) {
        break missingId;
      }

      return new BannerTwoViewBinding((LinearLayout) rootView, bannerContainer, bannerLeft,
          bannerRight, bannerRightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
