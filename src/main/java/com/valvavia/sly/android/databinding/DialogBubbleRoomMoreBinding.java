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

public final class DialogBubbleRoomMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRoomIdCopy;

  @NonNull
  public final ImageView layoutExit;

  @NonNull
  public final ImageView layoutReport;

  @NonNull
  public final ImageView layoutRule;

  @NonNull
  public final ImageView layoutShare;

  @NonNull
  public final ImageView switchGameVoice;

  @NonNull
  public final ImageView switchGlobalAnim;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvTitle;

  public DialogBubbleRoomMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivRoomIdCopy, @NonNull ImageView layoutExit,
      @NonNull ImageView layoutReport, @NonNull ImageView layoutRule,
      @NonNull ImageView layoutShare, @NonNull ImageView switchGameVoice,
      @NonNull ImageView switchGlobalAnim, @NonNull TextView tvRoomId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRoomIdCopy = ivRoomIdCopy;
    this.layoutExit = layoutExit;
    this.layoutReport = layoutReport;
    this.layoutRule = layoutRule;
    this.layoutShare = layoutShare;
    this.switchGameVoice = switchGameVoice;
    this.switchGlobalAnim = switchGlobalAnim;
    this.tvRoomId = tvRoomId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bubble_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBubbleRoomMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_room_id_copy;
      ImageView ivRoomIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIdCopy == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ImageView layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_report;
      ImageView layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      ImageView layoutRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRule == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ImageView layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.switch_game_voice;
      ImageView switchGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchGameVoice == null) {
        break missingId;
      }

      id = R.id.switch_global_anim;
      ImageView switchGlobalAnim = ViewBindings.findChildViewById(rootView, id);
      if (switchGlobalAnim == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBubbleRoomMoreBinding((LinearLayout) rootView, ivBack, ivClose, ivRoomIdCopy,
          layoutExit, layoutReport, layoutRule, layoutShare, switchGameVoice, switchGlobalAnim,
          tvRoomId, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
