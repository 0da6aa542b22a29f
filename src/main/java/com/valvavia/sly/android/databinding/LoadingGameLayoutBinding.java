/*
 * Binds the game loading screen on a FrameLayout root: a banner, a game image and name, an exit
 * text, a marquee tip with its frame, a next-page text, two seek bars with progress texts, and a
 * separator view. inflate builds loading_game_layout and hands the root to bind. bind checks
 * twelve ids in order and aliases the root as loadingGameContainer. It constructs the holder only
 * when every lookup succeeded.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public final class LoadingGameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView exitGameTv;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final TextView gameName;

  /**
   * Typed as a plain View since bind requires only that the id exists, not any widget class.
   */
  @NonNull
  public final View lineView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout loadingGameContainer;

  @NonNull
  public final FrameLayout marqueeFl;

  /**
   * Banner and MarqueeView come from outside libraries; bind only finds and casts them and sets
   * nothing on them.
   */
  @NonNull
  public final MarqueeView marqueeTip;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final TextView progressDes;

  @NonNull
  public final SeekBar progressSb;

  /**
   * A second SeekBar resolved by its own id, separate from progressSb; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final SeekBar progressSbV2;

  @NonNull
  public final TextView progressTv;

  public LoadingGameLayoutBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull TextView exitGameTv, @NonNull ImageView gameImage, @NonNull TextView gameName,
      @NonNull View lineView, @NonNull FrameLayout loadingGameContainer,
      @NonNull FrameLayout marqueeFl, @NonNull MarqueeView marqueeTip, @NonNull TextView nextPage,
      @NonNull TextView progressDes, @NonNull SeekBar progressSb, @NonNull SeekBar progressSbV2,
      @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.exitGameTv = exitGameTv;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.lineView = lineView;
    this.loadingGameContainer = loadingGameContainer;
    this.marqueeFl = marqueeFl;
    this.marqueeTip = marqueeTip;
    this.nextPage = nextPage;
    this.progressDes = progressDes;
    this.progressSb = progressSb;
    this.progressSbV2 = progressSbV2;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView attaches only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.loading_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingGameLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Order decides reporting: if both banner and progress_tv are absent, only banner is named.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.exit_game_tv;
      TextView exitGameTv = ViewBindings.findChildViewById(rootView, id);
      if (exitGameTv == null) {
        break missingId;
      }

      id = R.id.game_image;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup here, so this step cannot start the missing-id path; a root that is not a
      // FrameLayout throws ClassCastException before marquee_fl is checked.
      FrameLayout loadingGameContainer = (FrameLayout) rootView;

      id = R.id.marquee_fl;
      FrameLayout marqueeFl = ViewBindings.findChildViewById(rootView, id);
      if (marqueeFl == null) {
        break missingId;
      }

      id = R.id.marquee_tip;
      MarqueeView marqueeTip = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTip == null) {
        break missingId;
      }

      id = R.id.next_page;
      TextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.progress_des;
      TextView progressDes = ViewBindings.findChildViewById(rootView, id);
      if (progressDes == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.progress_sb_v2;
      SeekBar progressSbV2 = ViewBindings.findChildViewById(rootView, id);
      if (progressSbV2 == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      return new LoadingGameLayoutBinding((FrameLayout) rootView, banner, exitGameTv, gameImage,
          gameName, lineView, loadingGameContainer, marqueeFl, marqueeTip, nextPage, progressDes,
          progressSb, progressSbV2, progressTv);
    }
    // On break, id holds the failing lookup's id; with only progress_sb_v2 absent, the message
    // ends in id/progress_sb_v2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
