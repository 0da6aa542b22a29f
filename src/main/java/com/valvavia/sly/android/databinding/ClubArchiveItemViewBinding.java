/*
 * Binds the club_archive_item_view layout: a ConstraintLayout root with TextViews for archive
 * info, a button label, a game name and a myself label, plus a rounded game image and a circular
 * head image. bind resolves all six children by id before building the binding. The inflate
 * overloads create the tree from the layout resource and pass it to bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClubArchiveItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView archiveInfo;

  /**
   * From id btn_tv; it is a TextView, not a Button.
   */
  @NonNull
  public final TextView btnText;

  /**
   * RoundedImageView and CircleImageView come from third-party libraries. The layout must declare
   * those classes, or subclasses, at game_img and head_img, or the assignments in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final CircleImageView headImage;

  /**
   * From id myself_tv.
   */
  @NonNull
  public final TextView myselfText;

  public ClubArchiveItemViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView archiveInfo, @NonNull TextView btnText,
      @NonNull RoundedImageView gameImage, @NonNull TextView gameName,
      @NonNull CircleImageView headImage, @NonNull TextView myselfText) {
    this.root = root;
    this.archiveInfo = archiveInfo;
    this.btnText = btnText;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.headImage = headImage;
    this.myselfText = myselfText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups go archive_info, btn_tv, game_img, game_name, head_img, myself_tv. The first null
   * breaks out of missingId with id still naming it, and that id's resource name completes the
   * exception message. For example, the message names head_img when the head image is missing
   * while the first four exist.
   */
  @NonNull
  public static ClubArchiveItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.archive_info;
      TextView archiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (archiveInfo == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.game_img;
      RoundedImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.head_img;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.myself_tv;
      TextView myselfText = ViewBindings.findChildViewById(rootView, id);
      if (myselfText == null) {
        break missingId;
      }

      return new ClubArchiveItemViewBinding((ConstraintLayout) rootView, archiveInfo, btnText,
          gameImage, gameName, headImage, myselfText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClubArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so bind always receives the layout root. parent is used
   * for layout params and must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static ClubArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_archive_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
