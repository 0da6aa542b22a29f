/*
 * Holds direct references to the views of the game_card_view layout, a ConstraintLayout root with
 * text, image, list and video-player children, so callers reach them without their own id lookups.
 * The inflate methods create the tree and pass its root to bind, which resolves each child by id
 * in a fixed order and builds the holder only when all fourteen are found. Fields are final and
 * set once by the constructor, so a binding stays tied to the one view tree it was built from; a
 * new tree needs a new bind call.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class GameCardViewBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot hands it to callers that
   * attach or display the card.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardFl;

  @NonNull
  public final TextView gameCardScore;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final RoundedImageView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BLTextView recommendDes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View startPlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerLl;

  @NonNull
  public final ImageView scoreIcon;

  /**
   * Stores the views as given, with no lookup or check of its own; bind is what ensures each
   * argument is a child of rootView.
   */
  public GameCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cardFl,
      @NonNull TextView gameCardScore, @NonNull TextView gameDes,
      @NonNull RoundedImageView gameImage, @NonNull TextView gameName, @NonNull ImageView icon,
      @NonNull BLTextView recommendDes, @NonNull RecyclerView recyclerView, @NonNull View startPlay,
      @NonNull TextView title, @NonNull ImageView typeIcon, @NonNull VideoPlayer videoPlayer,
      @NonNull FrameLayout videoPlayerLl, @NonNull ImageView scoreIcon) {
    this.rootView = rootView;
    this.scoreIcon = scoreIcon;
    this.cardFl = cardFl;
    this.gameCardScore = gameCardScore;
    this.gameDes = gameDes;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.icon = icon;
    this.recommendDes = recommendDes;
    this.recyclerView = recyclerView;
    this.startPlay = startPlay;
    this.title = title;
    this.typeIcon = typeIcon;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLl = videoPlayerLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes are not turned into layout params until
   * the card is added to a container.
   */
  @NonNull
  public static GameCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when requested, so the inflater returns the card's own root
    // rather than parent, as bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.game_card_view, parent, false);
    // A null parent with attachToParent true throws at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup leaves this block with id still set to that view's id, skipping the
    // constructor call.
    missingId: {
      id = R.id.card_fl;
      FrameLayout cardFl = ViewBindings.findChildViewById(rootView, id);
      if (cardFl == null) {
        break missingId;
      }

      id = R.id.game_card_score;
      TextView gameCardScore = ViewBindings.findChildViewById(rootView, id);
      if (gameCardScore == null) {
        break missingId;
      }

      id = R.id.game_des;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.game_image;
      RoundedImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.icon1, not an app id, so the layout must give this view
      // that framework id.
      id = android.R.id.icon1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recommend_des;
      BLTextView recommendDes = ViewBindings.findChildViewById(rootView, id);
      if (recommendDes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startPlay;
      View startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.video_player;
      // findChildViewById returns whatever view has this id; if it is not a VideoPlayer, the
      // assignment throws ClassCastException instead of taking the missing-view path.
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_ll;
      FrameLayout videoPlayerLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLl == null) {
        break missingId;
      }

      id = R.id.score_icon;
      ImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here, and
      // only after all fourteen lookups have succeeded.
      return new GameCardViewBinding((ConstraintLayout) rootView, cardFl, gameCardScore, gameDes,
          gameImage, gameName, icon, recommendDes, recyclerView, startPlay, title, typeIcon,
          videoPlayer, videoPlayerLl, scoreIcon);
    }
    // getResourceName yields the full name, for example "com.valvavia.sly.android:id/card_fl" when
    // card_fl is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals an absent view, not a null argument; when several are
    // missing, only the earliest in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
