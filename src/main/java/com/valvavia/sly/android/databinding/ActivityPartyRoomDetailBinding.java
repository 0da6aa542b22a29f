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
import com.valvavia.sly.android.view.GameResLoadProgressView;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ActivityPartyRoomDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView bgInfo;

  @NonNull
  public final ImageView bgLogo;

  @NonNull
  public final ImageView bgMain;

  @NonNull
  public final ImageView btnCreateRoom;

  @NonNull
  public final ImageView btnSearchRoom;

  @NonNull
  public final ImageView btnShop;

  @NonNull
  public final ImageView btnTeam2;

  @NonNull
  public final ImageView btnTeam3;

  @NonNull
  public final ImageView btnTeam4;

  @NonNull
  public final ImageView btnWelfare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final GameResLoadProgressView loadProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvWinRate;

  @NonNull
  public final TextView tvWins;

  @NonNull
  public final TextView userInfo;

  public ActivityPartyRoomDetailBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView bgInfo, @NonNull ImageView bgLogo, @NonNull ImageView bgMain,
      @NonNull ImageView btnCreateRoom, @NonNull ImageView btnSearchRoom,
      @NonNull ImageView btnShop, @NonNull ImageView btnTeam2, @NonNull ImageView btnTeam3,
      @NonNull ImageView btnTeam4, @NonNull ImageView btnWelfare, @NonNull ImageView ivBack,
      @NonNull ImageView ivBadge, @NonNull ImageView ivGender, @NonNull ImageView ivGuide,
      @NonNull GameResLoadProgressView loadProgress, @NonNull TextView tvName,
      @NonNull TextView tvPlayTime, @NonNull TextView tvWinRate, @NonNull TextView tvWins,
      @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgInfo = bgInfo;
    this.bgLogo = bgLogo;
    this.bgMain = bgMain;
    this.btnCreateRoom = btnCreateRoom;
    this.btnSearchRoom = btnSearchRoom;
    this.btnShop = btnShop;
    this.btnTeam2 = btnTeam2;
    this.btnTeam3 = btnTeam3;
    this.btnTeam4 = btnTeam4;
    this.btnWelfare = btnWelfare;
    this.ivBack = ivBack;
    this.ivBadge = ivBadge;
    this.ivGender = ivGender;
    this.ivGuide = ivGuide;
    this.loadProgress = loadProgress;
    this.tvName = tvName;
    this.tvPlayTime = tvPlayTime;
    this.tvWinRate = tvWinRate;
    this.tvWins = tvWins;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_party_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyRoomDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_info;
      ImageView bgInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgInfo == null) {
        break missingId;
      }

      id = R.id.bg_logo;
      ImageView bgLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgLogo == null) {
        break missingId;
      }

      id = R.id.bg_main;
      ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.btn_create_room;
      ImageView btnCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRoom == null) {
        break missingId;
      }

      id = R.id.btn_search_room;
      ImageView btnSearchRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRoom == null) {
        break missingId;
      }

      id = R.id.btn_shop;
      ImageView btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btn_team2;
      ImageView btnTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam2 == null) {
        break missingId;
      }

      id = R.id.btn_team3;
      ImageView btnTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam3 == null) {
        break missingId;
      }

      id = R.id.btn_team4;
      ImageView btnTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam4 == null) {
        break missingId;
      }

      id = R.id.btn_welfare;
      ImageView btnWelfare = ViewBindings.findChildViewById(rootView, id);
      if (btnWelfare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.load_progress;
      GameResLoadProgressView loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tv_wins;
      TextView tvWins = ViewBindings.findChildViewById(rootView, id);
      if (tvWins == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new ActivityPartyRoomDetailBinding((LinearLayout) rootView, avatar, bgInfo, bgLogo,
          bgMain, btnCreateRoom, btnSearchRoom, btnShop, btnTeam2, btnTeam3, btnTeam4, btnWelfare,
          ivBack, ivBadge, ivGender, ivGuide, loadProgress, tvName, tvPlayTime, tvWinRate, tvWins,
          userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
