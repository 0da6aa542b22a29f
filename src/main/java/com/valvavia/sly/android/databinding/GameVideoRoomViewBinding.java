/*
 * Provides typed references to the children of the game_video_room_view layout: a video player and
 * its container, a game image, name and info, and a row of score, room, society and post counters
 * with their containers. inflate creates the tree, and bind resolves the children by id in a fixed
 * order; the binding is built only when every lookup succeeds, otherwise an exception names a
 * missing id. The content field is the LinearLayout root itself, not a looked-up child.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class GameVideoRoomViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardFl;

  /**
   * Alias of rootView, set from the same cast root in bind.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView gameImg;

  @NonNull
  public final TextView gameInfo;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout postLl;

  @NonNull
  public final TextView postNumTv;

  @NonNull
  public final LinearLayout roomLl;

  @NonNull
  public final TextView roomNumTv;

  @NonNull
  public final LinearLayout roomSocietyPostNumLl;

  @NonNull
  public final LinearLayout scoreLl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final LinearLayout societyLl;

  @NonNull
  public final TextView societyNumTv;

  /**
   * Typed only as View, so code using it gets View methods alone unless it casts.
   */
  @NonNull
  public final View startPlay;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerLl;

  /**
   * Copies the eighteen references without checks; calling it directly, outside bind, relies on
   * the caller to pass matching views of one tree.
   */
  public GameVideoRoomViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardFl,
      @NonNull LinearLayout content, @NonNull RoundedImageView gameImg,
      @NonNull TextView gameInfo, @NonNull TextView gameName, @NonNull LinearLayout postLl,
      @NonNull TextView postNumTv, @NonNull LinearLayout roomLl, @NonNull TextView roomNumTv,
      @NonNull LinearLayout roomSocietyPostNumLl, @NonNull LinearLayout scoreLl,
      @NonNull TextView scoreTv, @NonNull LinearLayout societyLl, @NonNull TextView societyNumTv,
      @NonNull View startPlay, @NonNull VideoPlayer videoPlayer,
      @NonNull FrameLayout videoPlayerLl) {
    this.rootView = rootView;
    this.cardFl = cardFl;
    this.content = content;
    this.gameImg = gameImg;
    this.gameInfo = gameInfo;
    this.gameName = gameName;
    this.postLl = postLl;
    this.postNumTv = postNumTv;
    this.roomLl = roomLl;
    this.roomNumTv = roomNumTv;
    this.roomSocietyPostNumLl = roomSocietyPostNumLl;
    this.scoreLl = scoreLl;
    this.scoreTv = scoreTv;
    this.societyLl = societyLl;
    this.societyNumTv = societyNumTv;
    this.startPlay = startPlay;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLl = videoPlayerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameVideoRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into layout params until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameVideoRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root, which bind needs; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.game_video_room_view, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameVideoRoomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere below jumps straight past the constructor call to the naming code after the
    // block.
    missingId: {
      id = R.id.card_fl;
      FrameLayout cardFl = ViewBindings.findChildViewById(rootView, id);
      if (cardFl == null) {
        break missingId;
      }

      // Content is the root cast to LinearLayout; if the root is of another type, this throws
      // ClassCastException once card_fl has been found, and the views below are never searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.game_img;
      RoundedImageView gameImg = ViewBindings.findChildViewById(rootView, id);
      if (gameImg == null) {
        break missingId;
      }

      id = R.id.game_info;
      TextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.post_ll;
      LinearLayout postLl = ViewBindings.findChildViewById(rootView, id);
      if (postLl == null) {
        break missingId;
      }

      id = R.id.postNumTv;
      TextView postNumTv = ViewBindings.findChildViewById(rootView, id);
      if (postNumTv == null) {
        break missingId;
      }

      id = R.id.room_ll;
      LinearLayout roomLl = ViewBindings.findChildViewById(rootView, id);
      if (roomLl == null) {
        break missingId;
      }

      id = R.id.roomNumTv;
      TextView roomNumTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNumTv == null) {
        break missingId;
      }

      id = R.id.room_society_post_num_ll;
      LinearLayout roomSocietyPostNumLl = ViewBindings.findChildViewById(rootView, id);
      if (roomSocietyPostNumLl == null) {
        break missingId;
      }

      // The resource name here is scoreLL with capital letters, unlike the scoreLl field; the
      // layout's id must match this exact spelling.
      id = R.id.scoreLL;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.society_ll;
      LinearLayout societyLl = ViewBindings.findChildViewById(rootView, id);
      if (societyLl == null) {
        break missingId;
      }

      id = R.id.societyNumTv;
      TextView societyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (societyNumTv == null) {
        break missingId;
      }

      id = R.id.startPlay;
      View startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      // Lookup only checks presence and relies on the generic return type; a view of another class
      // with this id fails with ClassCastException at this assignment.
      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_ll;
      FrameLayout videoPlayerLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLl == null) {
        break missingId;
      }

      // rootView and content receive the same object; this second cast cannot fail once the
      // earlier one has succeeded.
      return new GameVideoRoomViewBinding((LinearLayout) rootView, cardFl, content, gameImg,
          gameInfo, gameName, postLl, postNumTv, roomLl, roomNumTv, roomSocietyPostNumLl, scoreLl,
          scoreTv, societyLl, societyNumTv, startPlay, videoPlayer, videoPlayerLl);
    }
    // id is that of the first absent view in lookup order. For example, the message ends in
    // "com.valvavia.sly.android:id/post_ll" when post_ll is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a view, not that an argument was null;
    // getResourceName itself throws Resources.NotFoundException if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
