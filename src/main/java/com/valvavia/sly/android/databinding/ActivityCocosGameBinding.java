package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView;
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu;
import com.valvavia.sly.android.view.GiftAnimPlayView;

public final class ActivityCocosGameBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout cocosContainer;

  @NonNull
  public final GiftAnimPlayView pGifImageView;

  @NonNull
  public final ViewRoomDrawerMenu roomMenuView;

  @NonNull
  public final RoomNormalAnimView roomNormalAnimView;

  public ActivityCocosGameBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout cocosContainer, @NonNull GiftAnimPlayView pGifImageView,
      @NonNull ViewRoomDrawerMenu roomMenuView, @NonNull RoomNormalAnimView roomNormalAnimView) {
    this.rootView = rootView;
    this.cocosContainer = cocosContainer;
    this.pGifImageView = pGifImageView;
    this.roomMenuView = roomMenuView;
    this.roomNormalAnimView = roomNormalAnimView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCocosGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCocosGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cocos_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCocosGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cocos_container;
      FrameLayout cocosContainer = ViewBindings.findChildViewById(rootView, id);
      if (cocosContainer == null) {
        break missingId;
      }

      id = R.id.p_gif_image_view;
      GiftAnimPlayView pGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (pGifImageView == null) {
        break missingId;
      }

      id = R.id.room_menu_view;
      ViewRoomDrawerMenu roomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (roomMenuView == null) {
        break missingId;
      }

      id = R.id.room_normal_anim_view;
      RoomNormalAnimView roomNormalAnimView = ViewBindings.findChildViewById(rootView, id);
      if (roomNormalAnimView == null) {
        break missingId;
      }

      return new ActivityCocosGameBinding((DrawerLayout) rootView, cocosContainer, pGifImageView,
          roomMenuView, roomNormalAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
