/*
 * Binds fragment_game_tutorial: a FrameLayout root with a tips TextView, the app's VideoPlayer and
 * a second FrameLayout. Both inflate overloads end in bind. bind finds the three children in the
 * order game_tips_tv, video_player, video_player_ll, and constructs the binding only when all
 * three are present.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class FragmentGameTutorialBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView gameTipsTv;

  @NonNull
  public final VideoPlayer videoPlayer;

  /**
   * This field is looked up as a FrameLayout, so the view under video_player_ll must be of that
   * type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout videoPlayerLl;

  public FragmentGameTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gameTipsTv, @NonNull VideoPlayer videoPlayer,
      @NonNull FrameLayout videoPlayerLl) {
    this.rootView = rootView;
    this.gameTipsTv = gameTipsTv;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLl = videoPlayerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout parameters
    // without adding it; the addView below does the adding when asked.
    View root = inflater.inflate(R.layout.fragment_game_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTutorialBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.game_tips_tv;
      TextView gameTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsTv == null) {
        break missingId;
      }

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

      return new FragmentGameTutorialBinding((FrameLayout) rootView, gameTipsTv, videoPlayer,
          videoPlayerLl);
    }
    // For example, if the tips text and the player exist but video_player_ll does not, id was last
    // set to video_player_ll and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
