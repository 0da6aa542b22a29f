package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class CloudGameViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub danmakuStub;

  @NonNull
  public final ViewStub livePlayStub;

  @NonNull
  public final ViewStub pgVideoStub;

  @NonNull
  public final ViewStub slyVideoStub;

  public CloudGameViewBinding(@NonNull FrameLayout rootView, @NonNull ViewStub danmakuStub,
      @NonNull ViewStub livePlayStub, @NonNull ViewStub pgVideoStub,
      @NonNull ViewStub slyVideoStub) {
    this.rootView = rootView;
    this.danmakuStub = danmakuStub;
    this.livePlayStub = livePlayStub;
    this.pgVideoStub = pgVideoStub;
    this.slyVideoStub = slyVideoStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudGameViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.danmaku_stub;
      ViewStub danmakuStub = ViewBindings.findChildViewById(rootView, id);
      if (danmakuStub == null) {
        break missingId;
      }

      id = R.id.live_play_stub;
      ViewStub livePlayStub = ViewBindings.findChildViewById(rootView, id);
      if (livePlayStub == null) {
        break missingId;
      }

      id = R.id.pg_video_stub;
      ViewStub pgVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (pgVideoStub == null) {
        break missingId;
      }

      id = R.id.sly_video_stub;
      ViewStub slyVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (slyVideoStub == null) {
        break missingId;
      }

      return new CloudGameViewBinding((FrameLayout) rootView, danmakuStub, livePlayStub,
          pgVideoStub, slyVideoStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
