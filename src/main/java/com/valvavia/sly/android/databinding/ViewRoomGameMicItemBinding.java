package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.CircleImageView;

public final class ViewRoomGameMicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ViewMicDressBinding layoutDress;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOfflineTag;

  @NonNull
  public final TextView tvTotalScore;

  public ViewRoomGameMicItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ViewMicDressBinding layoutDress,
      @NonNull TextView tvGameStatus,
      @NonNull TextView tvNickname, @NonNull TextView tvOfflineTag,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutDress = layoutDress;
    this.tvGameStatus = tvGameStatus;
    this.tvNickname = tvNickname;
    this.tvOfflineTag = tvOfflineTag;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGameMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGameMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_game_mic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGameMicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_dress;
      View layoutDress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDress == null) {
        break missingId;
      }
      ViewMicDressBinding binding_layoutDress = ViewMicDressBinding.bind(layoutDress);

      id = R.id.tvGameStatus;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_offline_tag;
      TextView tvOfflineTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineTag == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      return new ViewRoomGameMicItemBinding((LinearLayout) rootView, ivAvatar, binding_layoutDress,
          tvGameStatus,
          tvNickname, tvOfflineTag, tvTotalScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
