/*
 * Holds typed references to the views of the item_view_game_rank layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up six child views by id in a fixed
 * order and builds the binding, or throws a NullPointerException naming the first id it could not
 * find. Every field is set once in the constructor and never reassigned.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewGameRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final RoundedImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final BLTextView gameStart;

  @NonNull
  public final DrawableText rank;

  public ItemViewGameRankBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView gameDes,
      @NonNull RoundedImageView gameIcon, @NonNull TextView gameName,
      @NonNull TextView gameScore, @NonNull BLTextView gameStart, @NonNull DrawableText rank) {
    this.rootView = rootView;
    this.gameDes = gameDes;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameScore = gameScore;
    this.gameStart = gameStart;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and nothing is attached.
   */
  @NonNull
  public static ItemViewGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so LayoutInflater returns the layout's own root, which is what bind needs;
    // parent still supplies layout params, and it must be non-null when attachToParent is true or
    // addView throws.
    View root = inflater.inflate(R.layout.item_view_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGameRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.game_des;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.game_icon;
      RoundedImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.game_start;
      BLTextView gameStart = ViewBindings.findChildViewById(rootView, id);
      if (gameStart == null) {
        break missingId;
      }

      id = R.id.rank;
      DrawableText rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new ItemViewGameRankBinding((LinearLayoutCompat) rootView, gameDes, gameIcon,
          gameName, gameScore, gameStart, rank);
    }
    // id still holds the lookup that failed, because the lookups stop at the first miss: if
    // game_score and rank are both absent, only game_score is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
