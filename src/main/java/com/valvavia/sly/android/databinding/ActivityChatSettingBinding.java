package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvavia.sly.android.view.HeaderBarView;

public final class ActivityChatSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearHistoryLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final HeaderBarView headerBarView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout remarkLayout;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final SwitchCompat switchBlacklist;

  @NonNull
  public final SwitchCompat switchShield;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final FrameLayout userInfoLayout;

  @NonNull
  public final View userProfileEntry;

  public ActivityChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clearHistoryLayout, @NonNull LinearLayout followLayout,
      @NonNull HeaderBarView headerBarView, @NonNull CircleImageView ivAvatar,
      @NonNull FrameLayout remarkLayout, @NonNull View remarkLine,
      @NonNull SwitchCompat switchBlacklist, @NonNull SwitchCompat switchShield,
      @NonNull TextView tvFollow, @NonNull TextView tvNickname, @NonNull TextView tvRemark,
      @NonNull FrameLayout userInfoLayout, @NonNull View userProfileEntry) {
    this.rootView = rootView;
    this.clearHistoryLayout = clearHistoryLayout;
    this.followLayout = followLayout;
    this.headerBarView = headerBarView;
    this.ivAvatar = ivAvatar;
    this.remarkLayout = remarkLayout;
    this.remarkLine = remarkLine;
    this.switchBlacklist = switchBlacklist;
    this.switchShield = switchShield;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
    this.userInfoLayout = userInfoLayout;
    this.userProfileEntry = userProfileEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_history_layout;
      FrameLayout clearHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryLayout == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.header_bar_view;
      HeaderBarView headerBarView = ViewBindings.findChildViewById(rootView, id);
      if (headerBarView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      FrameLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remark_line;
      View remarkLine = ViewBindings.findChildViewById(rootView, id);
      if (remarkLine == null) {
        break missingId;
      }

      id = R.id.switch_blacklist;
      SwitchCompat switchBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (switchBlacklist == null) {
        break missingId;
      }

      id = R.id.switch_shield;
      SwitchCompat switchShield = ViewBindings.findChildViewById(rootView, id);
      if (switchShield == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      FrameLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_entry;
      View userProfileEntry = ViewBindings.findChildViewById(rootView, id);
      if (userProfileEntry == null) {
        break missingId;
      }

      return new ActivityChatSettingBinding((LinearLayout) rootView, clearHistoryLayout,
          followLayout, headerBarView, ivAvatar, remarkLayout, remarkLine, switchBlacklist,
          switchShield, tvFollow, tvNickname, tvRemark, userInfoLayout, userProfileEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
