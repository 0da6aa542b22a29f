/*
 * Binds the my_archive_item_view layout, whose ConstraintLayout root holds nine required children.
 * These are two archive text views, a frame around a rounded game image, the game name, an info
 * layout, a "more" image and two further text views. Callers go through either inflate overload or
 * call bind directly on an existing root. bind checks every child in turn and builds the binding
 * only when all nine are present, otherwise it throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class MyArchiveItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveInfo;

  @NonNull
  public final TextView archiveTime;

  @NonNull
  public final FrameLayout gameImageFl;

  @NonNull
  public final RoundedImageView gameImg;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView myselfTv;

  @NonNull
  public final TextView pullTv;

  public MyArchiveItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveInfo, @NonNull TextView archiveTime,
      @NonNull FrameLayout gameImageFl, @NonNull RoundedImageView gameImg,
      @NonNull TextView gameName, @NonNull LinearLayout infoLl, @NonNull ImageView moreImg,
      @NonNull TextView myselfTv, @NonNull TextView pullTv) {
    this.rootView = rootView;
    this.archiveInfo = archiveInfo;
    this.archiveTime = archiveTime;
    this.gameImageFl = gameImageFl;
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.infoLl = infoLl;
    this.moreImg = moreImg;
    this.myselfTv = myselfTv;
    this.pullTv = pullTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not resolved against
    // any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // is then done by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.my_archive_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyArchiveItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and share one id variable, and each miss breaks out with id
    // still set to the failed lookup. For example, if archive_info and archive_time are found but
    // game_image_fl is not, id is R.id.game_image_fl and the remaining six are skipped.
    missingId: {
      id = R.id.archive_info;
      TextView archiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (archiveInfo == null) {
        break missingId;
      }

      id = R.id.archive_time;
      TextView archiveTime = ViewBindings.findChildViewById(rootView, id);
      if (archiveTime == null) {
        break missingId;
      }

      id = R.id.game_image_fl;
      FrameLayout gameImageFl = ViewBindings.findChildViewById(rootView, id);
      if (gameImageFl == null) {
        break missingId;
      }

      id = R.id.game_img;
      RoundedImageView gameImg = ViewBindings.findChildViewById(rootView, id);
      if (gameImg == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.myself_tv;
      TextView myselfTv = ViewBindings.findChildViewById(rootView, id);
      if (myselfTv == null) {
        break missingId;
      }

      id = R.id.pull_tv;
      TextView pullTv = ViewBindings.findChildViewById(rootView, id);
      if (pullTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a layout whose root type
      // differs fails here with ClassCastException even if all children were found.
      return new MyArchiveItemViewBinding((ConstraintLayout) rootView, archiveInfo, archiveTime,
          gameImageFl, gameImg, gameName, infoLl, moreImg, myselfTv, pullTv);
    }
    // Reached only through a break, so id is the first child that could not be found. Its full
    // resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
