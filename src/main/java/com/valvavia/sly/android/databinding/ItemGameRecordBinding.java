/*
 * Binds the item_game_record layout, rooted in a LinearLayout, to final fields for eight child
 * views: a BLFrameLayout, two image views, four TextViews and a ProgressBar. inflate builds the
 * tree and calls bind, which finds the children by id in a fixed order. bind returns a binding
 * only when all eight are present. The first absent id ends the search and is named in a
 * NullPointerException.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLFrameLayout;
import com.valvavia.sly.android.R;

/**
 * 游戏记录列表展示
 */
public final class ItemGameRecordBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout. It is the view given to bind, after a cast, and the views
   * in the other fields are found among its descendants.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BLFrameLayout notSupportLayout;

  @NonNull
  public final ImageView nsdInfoIcon;

  @NonNull
  public final RoundedImageView gameCover;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView lastPlayedText;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView notSupportText;

  public ItemGameRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull BLFrameLayout notSupportLayout, @NonNull ImageView nsdInfoIcon,
      @NonNull RoundedImageView gameCover, @NonNull TextView gameNameText,
      @NonNull TextView lastPlayedText, @NonNull TextView playTimeText,
      @NonNull ProgressBar progressBar, @NonNull TextView notSupportText) {
    this.rootLayout = rootLayout;
    this.notSupportLayout = notSupportLayout;
    this.nsdInfoIcon = nsdInfoIcon;
    this.gameCover = gameCover;
    this.gameNameText = gameNameText;
    this.lastPlayedText = lastPlayedText;
    this.playTimeText = playTimeText;
    this.progressBar = progressBar;
    this.notSupportText = notSupportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so the returned view is the layout root, not the parent.
    // A true attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRecordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id at the missing view. If
    // item_game_name is absent, the message names it and the last four ids go unchecked.
    missingId: {
      id = R.id.fl_not_support;
      BLFrameLayout notSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSupportLayout == null) {
        break missingId;
      }

      id = R.id.icon_nsd_info;
      ImageView nsdInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (nsdInfoIcon == null) {
        break missingId;
      }

      id = R.id.item_game_cover;
      RoundedImageView gameCover = ViewBindings.findChildViewById(rootView, id);
      if (gameCover == null) {
        break missingId;
      }

      id = R.id.item_game_name;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.item_last_played;
      TextView lastPlayedText = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayedText == null) {
        break missingId;
      }

      id = R.id.item_play_time;
      TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playTimeText == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      TextView notSupportText = ViewBindings.findChildViewById(rootView, id);
      if (notSupportText == null) {
        break missingId;
      }

      return new ItemGameRecordBinding((LinearLayout) rootView, notSupportLayout, nsdInfoIcon,
          gameCover, gameNameText, lastPlayedText, playTimeText, progressBar, notSupportText);
    }
    // Reached only through break; the resource name of id makes the message point at the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
