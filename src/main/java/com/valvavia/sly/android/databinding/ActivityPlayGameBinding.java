/*
 * Gives typed access to the activity_play_game layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the game view and the close image by
 * id and stores them with the root FrameLayout. When one is absent, bind throws a
 * NullPointerException naming the id, so a binding it returns holds both views.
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
import com.valvavia.sly.android.view.game.SlyGameView;

public final class ActivityPlayGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlyGameView gameView;

  @NonNull
  public final ImageView vkpCloseImg;

  public ActivityPlayGameBinding(@NonNull FrameLayout rootView, @NonNull SlyGameView gameView,
      @NonNull ImageView vkpCloseImg) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.vkpCloseImg = vkpCloseImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params while
    // attaching stays under the flag. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayGameBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.sly_game_view;
      SlyGameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.vkp_close_img;
      ImageView vkpCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (vkpCloseImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPlayGameBinding((FrameLayout) rootView, gameView, vkpCloseImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
