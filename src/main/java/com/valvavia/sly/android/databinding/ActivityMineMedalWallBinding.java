/*
 * Binds the activity_mine_medal_wall layout, whose root is a SmartRefreshLayout wrapping text and
 * image views for a toolbar, medals and the user. inflate builds the tree and hands the root to
 * bind. bind finds nine children by id in order and throws a NullPointerException naming the first
 * one it cannot find. The root is stored twice, as rootView and refreshLayout, both pointing at
 * the same object when built by bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMineMedalWallBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DrawableText madelShare;

  @NonNull
  public final TextView medalCount;

  @NonNull
  public final TextView medalTitle;

  /**
   * Filled by bind with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userDisplayName;

  /**
   * Stores what it is given; it does not check that refreshLayout and rootView are the same view.
   */
  public ActivityMineMedalWallBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull ImageView icon,
      @NonNull DrawableText madelShare, @NonNull TextView medalCount, @NonNull TextView medalTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull CircleImageView userAvatar,
      @NonNull TextView userDisplayName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.madelShare = madelShare;
    this.medalCount = medalCount;
    this.medalTitle = medalTitle;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.userAvatar = userAvatar;
    this.userDisplayName = userDisplayName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below so that bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_mine_medal_wall, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMedalWallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = android.R.id.icon2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.madel_share;
      DrawableText madelShare = ViewBindings.findChildViewById(rootView, id);
      if (madelShare == null) {
        break missingId;
      }

      id = R.id.medal_count;
      TextView medalCount = ViewBindings.findChildViewById(rootView, id);
      if (medalCount == null) {
        break missingId;
      }

      id = R.id.medal_title;
      TextView medalTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalTitle == null) {
        break missingId;
      }

      // The refresh layout is the root itself, and findChildViewById searches only below the view
      // it is given, so the root is taken by cast instead; no id is set here, so this step can
      // never be the one reported missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // SmartRefreshLayout, the same cast already made for refreshLayout.
      return new ActivityMineMedalWallBinding((SmartRefreshLayout) rootView, container, icon,
          madelShare, medalCount, medalTitle, refreshLayout, toolbarBack, toolbarTitle, userAvatar,
          userDisplayName);
    }
    // Only runs after a break; id still holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
