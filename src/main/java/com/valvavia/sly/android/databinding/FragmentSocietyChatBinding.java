package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.ChatBottomInputView;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentSocietyChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatarRelay1;

  @NonNull
  public final Avatar avatarRelay2;

  @NonNull
  public final Avatar avatarRelay3;

  @NonNull
  public final TextView btnJoinGame;

  @NonNull
  public final ChatBottomInputView chatInputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivRelayCollapse;

  @NonNull
  public final ImageView ivRelayExpand;

  @NonNull
  public final View layoutRelay;

  @NonNull
  public final View layoutRelayDetail;

  @NonNull
  public final View layoutRelayEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView rvRelay;

  @NonNull
  public final TextView tvAitTip;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvRelayCount;

  @NonNull
  public final TextView tvRelayMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadTip;

  public FragmentSocietyChatBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatarRelay1,
      @NonNull Avatar avatarRelay2, @NonNull Avatar avatarRelay3, @NonNull TextView btnJoinGame,
      @NonNull ChatBottomInputView chatInputView, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivMore, @NonNull ImageView ivMute,
      @NonNull ImageView ivRelayCollapse, @NonNull ImageView ivRelayExpand,
      @NonNull View layoutRelay, @NonNull View layoutRelayDetail, @NonNull View layoutRelayEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage,
      @NonNull RecyclerView rvRelay, @NonNull TextView tvAitTip, @NonNull TextView tvNewMessage,
      @NonNull TextView tvRelayCount, @NonNull TextView tvRelayMore, @NonNull TextView tvTitle,
      @NonNull TextView tvUnreadTip) {
    this.rootView = rootView;
    this.avatarRelay1 = avatarRelay1;
    this.avatarRelay2 = avatarRelay2;
    this.avatarRelay3 = avatarRelay3;
    this.btnJoinGame = btnJoinGame;
    this.chatInputView = chatInputView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivRelayCollapse = ivRelayCollapse;
    this.ivRelayExpand = ivRelayExpand;
    this.layoutRelay = layoutRelay;
    this.layoutRelayDetail = layoutRelayDetail;
    this.layoutRelayEmpty = layoutRelayEmpty;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
    this.rvRelay = rvRelay;
    this.tvAitTip = tvAitTip;
    this.tvNewMessage = tvNewMessage;
    this.tvRelayCount = tvRelayCount;
    this.tvRelayMore = tvRelayMore;
    this.tvTitle = tvTitle;
    this.tvUnreadTip = tvUnreadTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocietyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocietyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_society_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocietyChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_relay1;
      Avatar avatarRelay1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRelay1 == null) {
        break missingId;
      }

      id = R.id.avatar_relay2;
      Avatar avatarRelay2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRelay2 == null) {
        break missingId;
      }

      id = R.id.avatar_relay3;
      Avatar avatarRelay3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRelay3 == null) {
        break missingId;
      }

      id = R.id.btn_join_game;
      TextView btnJoinGame = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinGame == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      ChatBottomInputView chatInputView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_relay_collapse;
      ImageView ivRelayCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivRelayCollapse == null) {
        break missingId;
      }

      id = R.id.iv_relay_expand;
      ImageView ivRelayExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivRelayExpand == null) {
        break missingId;
      }

      id = R.id.layout_relay;
      View layoutRelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelay == null) {
        break missingId;
      }

      id = R.id.layout_relay_detail;
      View layoutRelayDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelayDetail == null) {
        break missingId;
      }

      id = R.id.layout_relay_empty;
      View layoutRelayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelayEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.rv_relay;
      RecyclerView rvRelay = ViewBindings.findChildViewById(rootView, id);
      if (rvRelay == null) {
        break missingId;
      }

      id = R.id.tv_ait_tip;
      TextView tvAitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAitTip == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_relay_count;
      TextView tvRelayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayCount == null) {
        break missingId;
      }

      id = R.id.tv_relay_more;
      TextView tvRelayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_tip;
      TextView tvUnreadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadTip == null) {
        break missingId;
      }

      return new FragmentSocietyChatBinding((LinearLayout) rootView, avatarRelay1, avatarRelay2,
          avatarRelay3, btnJoinGame, chatInputView, ivBack, ivMore, ivMute, ivRelayCollapse,
          ivRelayExpand, layoutRelay, layoutRelayDetail, layoutRelayEmpty, refreshLayout, rvMessage,
          rvRelay, tvAitTip, tvNewMessage, tvRelayCount, tvRelayMore, tvTitle, tvUnreadTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
