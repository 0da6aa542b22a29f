package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View groupLoggedIn;

  @NonNull
  public final View itemSubSetting;

  @NonNull
  public final SwitchCompat switchCommentShow;

  @NonNull
  public final SwitchCompat switchDiscussShow;

  @NonNull
  public final SwitchCompat switchFans;

  @NonNull
  public final SwitchCompat switchFollow;

  @NonNull
  public final SwitchCompat switchFriend;

  @NonNull
  public final SwitchCompat switchGameLately;

  @NonNull
  public final SwitchCompat switchGiftWall;

  @NonNull
  public final CheckBox switchGuardList;

  @NonNull
  public final SwitchCompat switchJoinedSociety;

  @NonNull
  public final SwitchCompat switchMedalWall;

  @NonNull
  public final SwitchCompat switchPlayingRoom;

  public ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull View groupLoggedIn,
      @NonNull View itemSubSetting, @NonNull SwitchCompat switchCommentShow,
      @NonNull SwitchCompat switchDiscussShow, @NonNull SwitchCompat switchFans,
      @NonNull SwitchCompat switchFollow, @NonNull SwitchCompat switchFriend,
      @NonNull SwitchCompat switchGameLately, @NonNull SwitchCompat switchGiftWall,
      @NonNull CheckBox switchGuardList, @NonNull SwitchCompat switchJoinedSociety,
      @NonNull SwitchCompat switchMedalWall, @NonNull SwitchCompat switchPlayingRoom) {
    this.rootView = rootView;
    this.groupLoggedIn = groupLoggedIn;
    this.itemSubSetting = itemSubSetting;
    this.switchCommentShow = switchCommentShow;
    this.switchDiscussShow = switchDiscussShow;
    this.switchFans = switchFans;
    this.switchFollow = switchFollow;
    this.switchFriend = switchFriend;
    this.switchGameLately = switchGameLately;
    this.switchGiftWall = switchGiftWall;
    this.switchGuardList = switchGuardList;
    this.switchJoinedSociety = switchJoinedSociety;
    this.switchMedalWall = switchMedalWall;
    this.switchPlayingRoom = switchPlayingRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_logged_in;
      View groupLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (groupLoggedIn == null) {
        break missingId;
      }

      id = R.id.item_sub_setting;
      View itemSubSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSubSetting == null) {
        break missingId;
      }

      id = R.id.switch_comment_show;
      SwitchCompat switchCommentShow = ViewBindings.findChildViewById(rootView, id);
      if (switchCommentShow == null) {
        break missingId;
      }

      id = R.id.switch_discuss_show;
      SwitchCompat switchDiscussShow = ViewBindings.findChildViewById(rootView, id);
      if (switchDiscussShow == null) {
        break missingId;
      }

      id = R.id.switch_fans;
      SwitchCompat switchFans = ViewBindings.findChildViewById(rootView, id);
      if (switchFans == null) {
        break missingId;
      }

      id = R.id.switch_follow;
      SwitchCompat switchFollow = ViewBindings.findChildViewById(rootView, id);
      if (switchFollow == null) {
        break missingId;
      }

      id = R.id.switch_friend;
      SwitchCompat switchFriend = ViewBindings.findChildViewById(rootView, id);
      if (switchFriend == null) {
        break missingId;
      }

      id = R.id.switch_game_lately;
      SwitchCompat switchGameLately = ViewBindings.findChildViewById(rootView, id);
      if (switchGameLately == null) {
        break missingId;
      }

      id = R.id.switch_gift_wall;
      SwitchCompat switchGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (switchGiftWall == null) {
        break missingId;
      }

      id = R.id.switch_guard_list;
      CheckBox switchGuardList = ViewBindings.findChildViewById(rootView, id);
      if (switchGuardList == null) {
        break missingId;
      }

      id = R.id.switch_joined_society;
      SwitchCompat switchJoinedSociety = ViewBindings.findChildViewById(rootView, id);
      if (switchJoinedSociety == null) {
        break missingId;
      }

      id = R.id.switch_medal_wall;
      SwitchCompat switchMedalWall = ViewBindings.findChildViewById(rootView, id);
      if (switchMedalWall == null) {
        break missingId;
      }

      id = R.id.switch_playing_room;
      SwitchCompat switchPlayingRoom = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayingRoom == null) {
        break missingId;
      }

      return new ActivityPrivacySettingBinding((LinearLayout) rootView, groupLoggedIn,
          itemSubSetting, switchCommentShow, switchDiscussShow, switchFans, switchFollow,
          switchFriend, switchGameLately, switchGiftWall, switchGuardList, switchJoinedSociety,
          switchMedalWall, switchPlayingRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
