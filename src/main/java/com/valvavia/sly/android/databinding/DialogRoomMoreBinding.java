package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogRoomMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRoomActions;

  @NonNull
  public final SwitchCompat switchBanner;

  @NonNull
  public final SwitchCompat switchGameSound;

  @NonNull
  public final TextView tvCopyId;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vDismiss;

  public DialogRoomMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRoomActions, @NonNull SwitchCompat switchBanner,
      @NonNull SwitchCompat switchGameSound, @NonNull TextView tvCopyId, @NonNull TextView tvExit,
      @NonNull TextView tvMute, @NonNull TextView tvReport, @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName, @NonNull TextView tvShare, @NonNull View vDismiss) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRoomActions = llRoomActions;
    this.switchBanner = switchBanner;
    this.switchGameSound = switchGameSound;
    this.tvCopyId = tvCopyId;
    this.tvExit = tvExit;
    this.tvMute = tvMute;
    this.tvReport = tvReport;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvShare = tvShare;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_room_actions;
      LinearLayout llRoomActions = ViewBindings.findChildViewById(rootView, id);
      if (llRoomActions == null) {
        break missingId;
      }

      id = R.id.switch_banner;
      SwitchCompat switchBanner = ViewBindings.findChildViewById(rootView, id);
      if (switchBanner == null) {
        break missingId;
      }

      id = R.id.switch_game_sound;
      SwitchCompat switchGameSound = ViewBindings.findChildViewById(rootView, id);
      if (switchGameSound == null) {
        break missingId;
      }

      id = R.id.tv_copy_id;
      TextView tvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_dismiss;
      View vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      return new DialogRoomMoreBinding((LinearLayout) rootView, ivBack, llRoomActions, switchBanner,
          switchGameSound, tvCopyId, tvExit, tvMute, tvReport, tvRoomId, tvRoomName, tvShare,
          vDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
