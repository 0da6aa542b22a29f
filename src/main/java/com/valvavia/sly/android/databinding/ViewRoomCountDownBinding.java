package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.ChatAudioRecordTimerView;

public final class ViewRoomCountDownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivReadyAction;

  @NonNull
  public final ImageView ivStandUp;

  @NonNull
  public final ChatAudioRecordTimerView timerLayout;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTimerTip;

  public ViewRoomCountDownBinding(@NonNull View rootView, @NonNull ImageView ivInvite,
      @NonNull ImageView ivReadyAction, @NonNull ImageView ivStandUp,
      @NonNull ChatAudioRecordTimerView timerLayout, @NonNull TextView tvCountDown,
      @NonNull TextView tvTimerTip) {
    this.rootView = rootView;
    this.ivInvite = ivInvite;
    this.ivReadyAction = ivReadyAction;
    this.ivStandUp = ivStandUp;
    this.timerLayout = timerLayout;
    this.tvCountDown = tvCountDown;
    this.tvTimerTip = tvTimerTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_room_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_ready_action;
      ImageView ivReadyAction = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyAction == null) {
        break missingId;
      }

      id = R.id.iv_stand_up;
      ImageView ivStandUp = ViewBindings.findChildViewById(rootView, id);
      if (ivStandUp == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ChatAudioRecordTimerView timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_timer_tip;
      TextView tvTimerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTip == null) {
        break missingId;
      }

      return new ViewRoomCountDownBinding(rootView, ivInvite, ivReadyAction, ivStandUp, timerLayout,
          tvCountDown, tvTimerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
