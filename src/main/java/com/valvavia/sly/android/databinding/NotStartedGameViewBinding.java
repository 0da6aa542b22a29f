/*
 * Binds the not_started_game_view layout, whose FrameLayout root holds nine required children.
 * These are a game image, a queue label, a status layout with its text, an rd_fk status frame with
 * an image and text, and a countdown layout with its text. Each field name differs from its layout
 * id, for example gameImage comes from game_img and gameStatusLayout from game_status_ll. Callers
 * inflate through either overload or call bind on an existing root. bind throws on the first child
 * it cannot find rather than returning a binding with nulls.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class NotStartedGameViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final TextView gameQueueText;

  @NonNull
  public final LinearLayout gameStatusLayout;

  @NonNull
  public final TextView gameStatusText;

  @NonNull
  public final ImageView rdFkStatusImage;

  @NonNull
  public final FrameLayout rdFkStatusLayout;

  @NonNull
  public final TextView rdFkStatusText;

  @NonNull
  public final RelativeLayout rlCountdown;

  @NonNull
  public final TextView tvGameCountDown;

  public NotStartedGameViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView gameImage,
      @NonNull TextView gameQueueText, @NonNull LinearLayout gameStatusLayout,
      @NonNull TextView gameStatusText, @NonNull ImageView rdFkStatusImage,
      @NonNull FrameLayout rdFkStatusLayout, @NonNull TextView rdFkStatusText,
      @NonNull RelativeLayout rlCountdown, @NonNull TextView tvGameCountDown) {
    this.rootView = rootView;
    this.gameImage = gameImage;
    this.gameQueueText = gameQueueText;
    this.gameStatusLayout = gameStatusLayout;
    this.gameStatusText = gameStatusText;
    this.rdFkStatusImage = rdFkStatusImage;
    this.rdFkStatusLayout = rdFkStatusLayout;
    this.rdFkStatusText = rdFkStatusText;
    this.rlCountdown = rlCountdown;
    this.tvGameCountDown = tvGameCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotStartedGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is returned unattached and its layout_ attributes
    // are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotStartedGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate with true would return the parent and bind would then
    // search the wrong view. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.not_started_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotStartedGameViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it pointing at the child just
    // missed. For example, if game_status_tv is absent, id is R.id.game_status_tv, and
    // rd_fk_status_img and every later id are never searched.
    missingId: {
      // The id here is game_img while the field is gameImage; any id rename in the layout must be
      // matched in this lookup.
      id = R.id.game_img;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_queue_tv;
      TextView gameQueueText = ViewBindings.findChildViewById(rootView, id);
      if (gameQueueText == null) {
        break missingId;
      }

      id = R.id.game_status_ll;
      LinearLayout gameStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameStatusLayout == null) {
        break missingId;
      }

      id = R.id.game_status_tv;
      TextView gameStatusText = ViewBindings.findChildViewById(rootView, id);
      if (gameStatusText == null) {
        break missingId;
      }

      id = R.id.rd_fk_status_img;
      ImageView rdFkStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (rdFkStatusImage == null) {
        break missingId;
      }

      id = R.id.rd_fk_status_ll;
      FrameLayout rdFkStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (rdFkStatusLayout == null) {
        break missingId;
      }

      id = R.id.rd_fk_status_tv;
      TextView rdFkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (rdFkStatusText == null) {
        break missingId;
      }

      id = R.id.rl_countdown;
      RelativeLayout rlCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rlCountdown == null) {
        break missingId;
      }

      id = R.id.tv_game_count_down;
      TextView tvGameCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCountDown == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, independent of whether the nine children
      // were found.
      return new NotStartedGameViewBinding((FrameLayout) rootView, gameImage, gameQueueText,
          gameStatusLayout, gameStatusText, rdFkStatusImage, rdFkStatusLayout, rdFkStatusText,
          rlCountdown, tvGameCountDown);
    }
    // Only reached via break; the message carries the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
