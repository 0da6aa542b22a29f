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

public final class ViewChatAudioRecordTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordImg;

  @NonNull
  public final TextView tvCancelTip;

  @NonNull
  public final TextView tvRecordTime;

  public ViewChatAudioRecordTimerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordImg, @NonNull TextView tvCancelTip,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivRecordImg = ivRecordImg;
    this.tvCancelTip = tvCancelTip;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioRecordTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatAudioRecordTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_audio_record_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatAudioRecordTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_record_img;
      ImageView ivRecordImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel_tip;
      TextView tvCancelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTip == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new ViewChatAudioRecordTimerBinding((LinearLayout) rootView, ivRecordImg, tvCancelTip,
          tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
