/*
 * Binds the item_gb_cfg_choose layout, whose RelativeLayout root is exposed twice: as rootView and
 * as contentLayout. The inflate overloads create the view tree and call bind. bind looks up the
 * two image children in a fixed order and throws, naming the first id it can't find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ItemGbCfgChooseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundedImageView game;

  /**
   * The same object as rootView, since bind casts the root itself rather than looking up a child;
   * changes made through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  public ItemGbCfgChooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RoundedImageView game, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.close = close;
    this.game = game;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGbCfgChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGbCfgChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gb_cfg_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only iv_close and iv_game are searched, in that order; if both are missing, the message names
   * iv_close.
   */
  @NonNull
  public static ItemGbCfgChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_game;
      RoundedImageView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      // Needs no lookup and can't be missing, so it sits after the null checks. A root that isn't
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ItemGbCfgChooseBinding((RelativeLayout) rootView, close, game, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
