package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.game.CloudGameView;
import com.valvavia.sly.android.view.game.GameLoadingView;
import com.valvavia.sly.android.view.game.GameNetworkDelayView;
import com.valvavia.sly.android.view.game.SimpleGameLoadingView;
import com.valvavia.sly.android.view.game.VideoControlView;

public final class SlyGameViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CloudGameView cloudGameView;

  @NonNull
  public final GameLoadingView gameLoadingView;

  @NonNull
  public final GameNetworkDelayView gameNetworkDelayView;

  @NonNull
  public final SimpleGameLoadingView simpleGameLoadingView;

  @NonNull
  public final VideoControlView videoControlView;

  public SlyGameViewBinding(@NonNull FrameLayout rootView, @NonNull CloudGameView cloudGameView,
      @NonNull GameLoadingView gameLoadingView, @NonNull GameNetworkDelayView gameNetworkDelayView,
      @NonNull SimpleGameLoadingView simpleGameLoadingView,
      @NonNull VideoControlView videoControlView) {
    this.rootView = rootView;
    this.cloudGameView = cloudGameView;
    this.gameLoadingView = gameLoadingView;
    this.gameNetworkDelayView = gameNetworkDelayView;
    this.simpleGameLoadingView = simpleGameLoadingView;
    this.videoControlView = videoControlView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlyGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlyGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sly_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlyGameViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cloud_game_view;
      CloudGameView cloudGameView = ViewBindings.findChildViewById(rootView, id);
      if (cloudGameView == null) {
        break missingId;
      }

      id = R.id.game_loading_view;
      GameLoadingView gameLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadingView == null) {
        break missingId;
      }

      id = R.id.game_network_delay_view;
      GameNetworkDelayView gameNetworkDelayView = ViewBindings.findChildViewById(rootView, id);
      if (gameNetworkDelayView == null) {
        break missingId;
      }

      id = R.id.simple_game_loading_view;
      SimpleGameLoadingView simpleGameLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (simpleGameLoadingView == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      return new SlyGameViewBinding((FrameLayout) rootView, cloudGameView, gameLoadingView,
          gameNetworkDelayView, simpleGameLoadingView, videoControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
