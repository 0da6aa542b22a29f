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
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentRoomPartyGameDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnGameExplain;

  @NonNull
  public final Avatar btnPartyGamePersonalPage;

  @NonNull
  public final DownloadingDisplayBinding incRoomPartyGameDownloading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPartyGameCreateRoom;

  @NonNull
  public final ImageView ivPartyGameJoinRoom;

  @NonNull
  public final ImageView ivPartyGameShop;

  @NonNull
  public final ImageView ivPartyGameWelfare;

  @NonNull
  public final ImageView ivSearchRoom;

  @NonNull
  public final LinearLayout llRoomPartyGameDetailContent;

  @NonNull
  public final TextView tvGamePlayTime;

  @NonNull
  public final TextView tvPartyGamePersonalNickname;

  @NonNull
  public final TextView tvPartyGamePlayCount;

  public FragmentRoomPartyGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGameExplain, @NonNull Avatar btnPartyGamePersonalPage,
      @NonNull DownloadingDisplayBinding incRoomPartyGameDownloading, @NonNull ImageView ivBack,
      @NonNull ImageView ivPartyGameCreateRoom, @NonNull ImageView ivPartyGameJoinRoom,
      @NonNull ImageView ivPartyGameShop, @NonNull ImageView ivPartyGameWelfare,
      @NonNull ImageView ivSearchRoom, @NonNull LinearLayout llRoomPartyGameDetailContent,
      @NonNull TextView tvGamePlayTime, @NonNull TextView tvPartyGamePersonalNickname,
      @NonNull TextView tvPartyGamePlayCount) {
    this.rootView = rootView;
    this.btnGameExplain = btnGameExplain;
    this.btnPartyGamePersonalPage = btnPartyGamePersonalPage;
    this.incRoomPartyGameDownloading = incRoomPartyGameDownloading;
    this.ivBack = ivBack;
    this.ivPartyGameCreateRoom = ivPartyGameCreateRoom;
    this.ivPartyGameJoinRoom = ivPartyGameJoinRoom;
    this.ivPartyGameShop = ivPartyGameShop;
    this.ivPartyGameWelfare = ivPartyGameWelfare;
    this.ivSearchRoom = ivSearchRoom;
    this.llRoomPartyGameDetailContent = llRoomPartyGameDetailContent;
    this.tvGamePlayTime = tvGamePlayTime;
    this.tvPartyGamePersonalNickname = tvPartyGamePersonalNickname;
    this.tvPartyGamePlayCount = tvPartyGamePlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPartyGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPartyGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_party_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPartyGameDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_game_explain;
      TextView btnGameExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnGameExplain == null) {
        break missingId;
      }

      id = R.id.btn_party_game_personal_page;
      Avatar btnPartyGamePersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPartyGamePersonalPage == null) {
        break missingId;
      }

      id = R.id.inc_room_party_game_downloading;
      View incRoomPartyGameDownloading = ViewBindings.findChildViewById(rootView, id);
      if (incRoomPartyGameDownloading == null) {
        break missingId;
      }
      DownloadingDisplayBinding binding_incRoomPartyGameDownloading = DownloadingDisplayBinding.bind(incRoomPartyGameDownloading);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_party_game_create_room;
      ImageView ivPartyGameCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGameCreateRoom == null) {
        break missingId;
      }

      id = R.id.iv_party_game_join_room;
      ImageView ivPartyGameJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGameJoinRoom == null) {
        break missingId;
      }

      id = R.id.iv_party_game_shop;
      ImageView ivPartyGameShop = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGameShop == null) {
        break missingId;
      }

      id = R.id.iv_party_game_welfare;
      ImageView ivPartyGameWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGameWelfare == null) {
        break missingId;
      }

      id = R.id.iv_search_room;
      ImageView ivSearchRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRoom == null) {
        break missingId;
      }

      id = R.id.ll_room_party_game_detail_content;
      LinearLayout llRoomPartyGameDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (llRoomPartyGameDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_game_play_time;
      TextView tvGamePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayTime == null) {
        break missingId;
      }

      id = R.id.tv_party_game_personal_nickname;
      TextView tvPartyGamePersonalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyGamePersonalNickname == null) {
        break missingId;
      }

      id = R.id.tv_party_game_play_count;
      TextView tvPartyGamePlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyGamePlayCount == null) {
        break missingId;
      }

      return new FragmentRoomPartyGameDetailBinding((LinearLayout) rootView, btnGameExplain,
          btnPartyGamePersonalPage, binding_incRoomPartyGameDownloading, ivBack,
          ivPartyGameCreateRoom, ivPartyGameJoinRoom, ivPartyGameShop, ivPartyGameWelfare,
          ivSearchRoom, llRoomPartyGameDetailContent, tvGamePlayTime, tvPartyGamePersonalNickname,
          tvPartyGamePlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
