/*
 * Binds the views of the item_game_install_list layout to typed final fields, so a caller can
 * reach them without repeated lookups. Both inflate overloads inflate that layout and pass the
 * root to bind. bind searches the root for eight child ids in a fixed order and wraps them,
 * together with the root, in one instance. A missing id stops the search at the first gap and
 * throws, so a returned binding always holds every view. getRoot returns the same root view the
 * binding was made from.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.LoadStatusButton;

/**
 * 游戏安装管理列表展示
 */
public final class ItemGameInstallListBinding implements ViewBinding {
  /**
   * Root of the item: it is the view passed to bind, cast to ConstraintLayout, and the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView actionMoreImage;

  @NonNull
  public final RoundedImageView gameLogo;

  @NonNull
  public final LoadStatusButton loadStatusButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView totalSizeText;

  public ItemGameInstallListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView actionMoreImage, @NonNull RoundedImageView gameLogo,
      @NonNull LoadStatusButton loadStatusButton, @NonNull ProgressBar progressBar,
      @NonNull TextView fileSizeText, @NonNull TextView gameNameText,
      @NonNull TextView speedText, @NonNull TextView totalSizeText) {
    this.rootLayout = rootLayout;
    this.actionMoreImage = actionMoreImage;
    this.gameLogo = gameLogo;
    this.loadStatusButton = loadStatusButton;
    this.progressBar = progressBar;
    this.fileSizeText = fileSizeText;
    this.gameNameText = gameNameText;
    this.speedText = speedText;
    this.totalSizeText = totalSizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameInstallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; this suits callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameInstallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout root itself rather than
    // the parent, and attaching is done by hand below. A non-null parent still supplies layout
    // params for the root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_game_install_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameInstallListBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id naming the
    // first absent view. For example, if iv_game_logo is missing, the search stops there and the
    // remaining six ids are never looked up.
    missingId: {
      id = R.id.iv_action_more;
      AppCompatImageView actionMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreImage == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.load_status_btn;
      LoadStatusButton loadStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeText == null) {
        break missingId;
      }

      return new ItemGameInstallListBinding((ConstraintLayout) rootView, actionMoreImage, gameLogo,
          loadStatusButton, progressBar, fileSizeText, gameNameText, speedText, totalSizeText);
    }
    // Reached only through break; getResourceName turns the numeric id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
