package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.youth.banner.Banner;

public final class PopupFastInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnLeaveSort;

  @NonNull
  public final FrameLayout fastInLayout;

  @NonNull
  public final FrameLayout h5CollapsedLayout;

  @NonNull
  public final FrameLayout h5GameLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RoundedImageView ivGameLogo;

  @NonNull
  public final ImageView ivH5Collapse;

  @NonNull
  public final ImageView ivH5Expand;

  @NonNull
  public final ImageView ivSortDown;

  @NonNull
  public final ImageView ivSortImg;

  @NonNull
  public final LottieAnimationView lottieSort;

  @NonNull
  public final View recommendEmptyView;

  @NonNull
  public final FrameLayout recommendLayout;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final RecyclerView rvH5Game;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final FrameLayout sortBgLayout;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvFastInTip;

  @NonNull
  public final TextView tvQueueName;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSortPrefix;

  @NonNull
  public final TextView tvSortSuffix;

  @NonNull
  public final TextView tvSortTitle;

  @NonNull
  public final FrameLayout tyVipLayout;

  public PopupFastInBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerLayout,
      @NonNull TextView btnClose, @NonNull TextView btnLeaveSort, @NonNull FrameLayout fastInLayout,
      @NonNull FrameLayout h5CollapsedLayout, @NonNull FrameLayout h5GameLayout,
      @NonNull ImageView ivBanner, @NonNull RoundedImageView ivGameLogo,
      @NonNull ImageView ivH5Collapse, @NonNull ImageView ivH5Expand, @NonNull ImageView ivSortDown,
      @NonNull ImageView ivSortImg, @NonNull LottieAnimationView lottieSort,
      @NonNull View recommendEmptyView, @NonNull FrameLayout recommendLayout,
      @NonNull RecyclerView rvCard, @NonNull RecyclerView rvH5Game,
      @NonNull RecyclerView rvRecommend, @NonNull FrameLayout sortBgLayout,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvFastInTip, @NonNull TextView tvQueueName,
      @NonNull TextView tvSort, @NonNull TextView tvSortPrefix, @NonNull TextView tvSortSuffix,
      @NonNull TextView tvSortTitle, @NonNull FrameLayout tyVipLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnClose = btnClose;
    this.btnLeaveSort = btnLeaveSort;
    this.fastInLayout = fastInLayout;
    this.h5CollapsedLayout = h5CollapsedLayout;
    this.h5GameLayout = h5GameLayout;
    this.ivBanner = ivBanner;
    this.ivGameLogo = ivGameLogo;
    this.ivH5Collapse = ivH5Collapse;
    this.ivH5Expand = ivH5Expand;
    this.ivSortDown = ivSortDown;
    this.ivSortImg = ivSortImg;
    this.lottieSort = lottieSort;
    this.recommendEmptyView = recommendEmptyView;
    this.recommendLayout = recommendLayout;
    this.rvCard = rvCard;
    this.rvH5Game = rvH5Game;
    this.rvRecommend = rvRecommend;
    this.sortBgLayout = sortBgLayout;
    this.tvAlertTitle = tvAlertTitle;
    this.tvFastInTip = tvFastInTip;
    this.tvQueueName = tvQueueName;
    this.tvSort = tvSort;
    this.tvSortPrefix = tvSortPrefix;
    this.tvSortSuffix = tvSortSuffix;
    this.tvSortTitle = tvSortTitle;
    this.tyVipLayout = tyVipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFastInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFastInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_fast_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFastInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_layout;
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_leave_sort;
      TextView btnLeaveSort = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveSort == null) {
        break missingId;
      }

      id = R.id.fast_in_layout;
      FrameLayout fastInLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastInLayout == null) {
        break missingId;
      }

      id = R.id.h5_collapsed_layout;
      FrameLayout h5CollapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (h5CollapsedLayout == null) {
        break missingId;
      }

      id = R.id.h5_game_layout;
      FrameLayout h5GameLayout = ViewBindings.findChildViewById(rootView, id);
      if (h5GameLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.iv_h5_collapse;
      ImageView ivH5Collapse = ViewBindings.findChildViewById(rootView, id);
      if (ivH5Collapse == null) {
        break missingId;
      }

      id = R.id.iv_h5_expand;
      ImageView ivH5Expand = ViewBindings.findChildViewById(rootView, id);
      if (ivH5Expand == null) {
        break missingId;
      }

      id = R.id.iv_sort_down;
      ImageView ivSortDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSortDown == null) {
        break missingId;
      }

      id = R.id.iv_sort_img;
      ImageView ivSortImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSortImg == null) {
        break missingId;
      }

      id = R.id.lottie_sort;
      LottieAnimationView lottieSort = ViewBindings.findChildViewById(rootView, id);
      if (lottieSort == null) {
        break missingId;
      }

      id = R.id.recommend_empty_view;
      View recommendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recommendEmptyView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      FrameLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.rv_h5_game;
      RecyclerView rvH5Game = ViewBindings.findChildViewById(rootView, id);
      if (rvH5Game == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.sort_bg_layout;
      FrameLayout sortBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortBgLayout == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_fast_in_tip;
      TextView tvFastInTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFastInTip == null) {
        break missingId;
      }

      id = R.id.tv_queue_name;
      TextView tvQueueName = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueName == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_prefix;
      TextView tvSortPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSortPrefix == null) {
        break missingId;
      }

      id = R.id.tv_sort_suffix;
      TextView tvSortSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSuffix == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.ty_vip_layout;
      FrameLayout tyVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tyVipLayout == null) {
        break missingId;
      }

      return new PopupFastInBinding((LinearLayout) rootView, bannerLayout, btnClose, btnLeaveSort,
          fastInLayout, h5CollapsedLayout, h5GameLayout, ivBanner, ivGameLogo, ivH5Collapse,
          ivH5Expand, ivSortDown, ivSortImg, lottieSort, recommendEmptyView, recommendLayout,
          rvCard, rvH5Game, rvRecommend, sortBgLayout, tvAlertTitle, tvFastInTip, tvQueueName,
          tvSort, tvSortPrefix, tvSortSuffix, tvSortTitle, tyVipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
