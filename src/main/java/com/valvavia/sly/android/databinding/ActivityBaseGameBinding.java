/*
 * Gives typed access to the views of the activity_base_game layout, so callers use fields instead
 * of repeated id lookups. inflate builds the layout, optionally adds it to a parent, and hands the
 * root to bind. bind finds each of the seventeen child views by id before calling the private
 * constructor, so every field of a built instance is non-null. If any id is absent, bind throws
 * rather than returning a partial binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.sdk.view.SlyVideoView;

public final class ActivityBaseGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a FrameLayout, because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameQueueText;

  @NonNull
  public final LinearLayout gameStatusLayout;

  @NonNull
  public final TextView gameStatusText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SlyVideoView videoView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityBaseGameBinding(@NonNull FrameLayout rootView, @NonNull ImageView gameImg,
      @NonNull TextView gameQueueText, @NonNull LinearLayout gameStatusLayout,
      @NonNull TextView gameStatusText, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView editImage, @NonNull ImageView fullscreenImage,
      @NonNull TextView gameNameText, @NonNull ImageView lockImage, @NonNull ImageView moreImage,
      @NonNull TextView nameText, @NonNull TextView onlineText, @NonNull ImageView shareImage,
      @NonNull LinearLayout topLayout, @NonNull SlyVideoView videoView,
      @NonNull FrameLayout videoContainer, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.gameImg = gameImg;
    this.gameQueueText = gameQueueText;
    this.gameStatusLayout = gameStatusLayout;
    this.gameStatusText = gameStatusText;
    this.bottomLayout = bottomLayout;
    this.editImage = editImage;
    this.fullscreenImage = fullscreenImage;
    this.gameNameText = gameNameText;
    this.lockImage = lockImage;
    this.moreImage = moreImage;
    this.nameText = nameText;
    this.onlineText = onlineText;
    this.shareImage = shareImage;
    this.topLayout = topLayout;
    this.videoView = videoView;
    this.videoContainer = videoContainer;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is never attached, and layout parameters that would come from a
   * parent are not generated.
   */
  @NonNull
  public static ActivityBaseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityBaseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, not the parent, so bind
    // always receives the root; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_base_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block names exactly that view.
    missingId: {
      id = R.id.game_img;
      // findViewById searches the root and all of its descendants, so the view can sit at any
      // depth of the layout.
      ImageView gameImg = rootView.findViewById(id);
      if (gameImg == null) {
        break missingId;
      }

      id = R.id.game_queue_tv;
      TextView gameQueueText = rootView.findViewById(id);
      if (gameQueueText == null) {
        break missingId;
      }

      id = R.id.game_status_ll;
      LinearLayout gameStatusLayout = rootView.findViewById(id);
      if (gameStatusLayout == null) {
        break missingId;
      }

      id = R.id.game_status_tv;
      TextView gameStatusText = rootView.findViewById(id);
      if (gameStatusText == null) {
        break missingId;
      }

      // Some ids and the layout come from com.valvavia.sly.android.R, the rest from the imported R.
      // Each lookup must use the class that declares that id.
      id = com.valvavia.sly.android.R.id.rd_bottom_ll;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rd_edit_img;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.rd_fullscreen_img;
      ImageView fullscreenImage = rootView.findViewById(id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.rd_game_name_tv;
      TextView gameNameText = rootView.findViewById(id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.rd_lock_img;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.rd_more_img;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rd_name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rd_online_tv;
      TextView onlineText = rootView.findViewById(id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.rd_share_img;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.rd_top_ll;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The result is assigned to a SlyVideoView, so a view of another type under this id raises
      // ClassCastException here instead of returning null.
      id = com.valvavia.sly.android.R.id.slyVideoView;
      SlyVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; a root of any other type fails here
      // with ClassCastException.
      return new ActivityBaseGameBinding((FrameLayout) rootView, gameImg, gameQueueText,
          gameStatusLayout, gameStatusText, bottomLayout, editImage, fullscreenImage, gameNameText,
          lockImage, moreImage, nameText, onlineText, shareImage, topLayout, videoView,
          videoContainer, webContainer);
    }
    // getResourceName gives the package:type/name form; for example, a missing game_queue_tv
    // yields a message ending in ":id/game_queue_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
