/*
 * Wraps the sly_video_player layout, a FrameLayout root holding eight required children. Three are
 * ImageViews; the others are custom view classes from the app's sdk.view and view packages:
 * MyDanmakuView, GameNetworkDelayView, PgVideoView, SlyVideoView and LivePlayView. Both inflate
 * overloads build the tree and pass it to bind, which fills every field or throws. The public
 * final fields let callers reach the views directly.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.LivePlayView;
import com.valvavia.sly.android.sdk.view.PgVideoView;
import com.valvavia.sly.android.sdk.view.SlyVideoView;
import com.valvavia.sly.android.view.MyDanmakuView;
import com.valvavia.sly.android.view.game.GameNetworkDelayView;

public final class SlyVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView audioImg;

  @NonNull
  public final MyDanmakuView danmakuView;

  @NonNull
  public final ImageView fullscreenBg;

  @NonNull
  public final ImageView fullscreenImg;

  @NonNull
  public final GameNetworkDelayView gndView;

  @NonNull
  public final PgVideoView pgVideoView;

  @NonNull
  public final SlyVideoView slyVideoView;

  @NonNull
  public final LivePlayView videoPlayerView;

  public SlyVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioImg,
      @NonNull MyDanmakuView danmakuView, @NonNull ImageView fullscreenBg,
      @NonNull ImageView fullscreenImg, @NonNull GameNetworkDelayView gndView,
      @NonNull PgVideoView pgVideoView, @NonNull SlyVideoView slyVideoView,
      @NonNull LivePlayView videoPlayerView) {
    this.rootView = rootView;
    this.audioImg = audioImg;
    this.danmakuView = danmakuView;
    this.fullscreenBg = fullscreenBg;
    this.fullscreenImg = fullscreenImg;
    this.gndView = gndView;
    this.pgVideoView = pgVideoView;
    this.slyVideoView = slyVideoView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attaching is done
    // separately by addView, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.sly_video_player, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlyVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order audio_img, danmaku_view, fullscreen_bg, fullscreen_img, gnd_view,
    // pg_video_view, sly_video_view, video_player_view, and only the first missing one is
    // reported. A layout lacking both gnd_view and video_player_view therefore reports gnd_view.
    missingId: {
      id = R.id.audio_img;
      ImageView audioImg = ViewBindings.findChildViewById(rootView, id);
      if (audioImg == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      // findChildViewById is generic, so each assignment casts implicitly: a view with this id but
      // of another class throws ClassCastException rather than breaking out.
      MyDanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.fullscreen_bg;
      ImageView fullscreenBg = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBg == null) {
        break missingId;
      }

      id = R.id.fullscreen_img;
      ImageView fullscreenImg = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImg == null) {
        break missingId;
      }

      id = R.id.gnd_view;
      GameNetworkDelayView gndView = ViewBindings.findChildViewById(rootView, id);
      if (gndView == null) {
        break missingId;
      }

      id = R.id.pg_video_view;
      PgVideoView pgVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pgVideoView == null) {
        break missingId;
      }

      id = R.id.sly_video_view;
      SlyVideoView slyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (slyVideoView == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      LivePlayView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views; the cast needs a FrameLayout root.
      return new SlyVideoPlayerBinding((FrameLayout) rootView, audioImg, danmakuView, fullscreenBg,
          fullscreenImg, gndView, pgVideoView, slyVideoView, videoPlayerView);
    }
    // Converts the id left by the break into its resource name, such as package:id/danmaku_view,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
