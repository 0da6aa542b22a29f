package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valvavia.sly.android.jsbridge.BridgeWebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.thirdgame.view.RoomChatMessageView;
import com.valvavia.sly.android.thirdgame.view.RoomGameBottomView;
import com.valvavia.sly.android.thirdgame.view.RoomInputMsgView;
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView;
import com.valvavia.sly.android.thirdgame.view.RoomTopView;
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu;
import com.valvavia.sly.android.thirdgame.view.roomowner.SharkMicModuleView;
import com.valvavia.sly.android.thirdgame.view.roomowner.SudRoomOwnerReadyModuleView;
import com.valvavia.sly.android.view.GameResLoadProgressView;
import com.valvavia.sly.android.view.GiftAnimPlayView;

public final class ActivitySharkGameBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final BridgeWebView gameWebView;

  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final GiftAnimPlayView pGifImageView;

  @NonNull
  public final GameResLoadProgressView resLoadProgressView;

  @NonNull
  public final RoomGameBottomView roomBottomView;

  @NonNull
  public final ViewRoomDrawerMenu roomDrawerMenu;

  @NonNull
  public final RoomNormalAnimView roomEnterAnimView;

  @NonNull
  public final RoomInputMsgView roomInputMsgView;

  @NonNull
  public final SharkMicModuleView roomMicView;

  @NonNull
  public final RoomChatMessageView roomMsgView;

  @NonNull
  public final RoomNormalAnimView roomNormalAnimView;

  @NonNull
  public final SudRoomOwnerReadyModuleView roomReadyView;

  @NonNull
  public final RoomTopView roomTopView;

  public ActivitySharkGameBinding(@NonNull DrawerLayout rootView, @NonNull BridgeWebView gameWebView,
      @NonNull ImageView ivRoomBg, @NonNull GiftAnimPlayView pGifImageView,
      @NonNull GameResLoadProgressView resLoadProgressView,
      @NonNull RoomGameBottomView roomBottomView, @NonNull ViewRoomDrawerMenu roomDrawerMenu,
      @NonNull RoomNormalAnimView roomEnterAnimView, @NonNull RoomInputMsgView roomInputMsgView,
      @NonNull SharkMicModuleView roomMicView, @NonNull RoomChatMessageView roomMsgView,
      @NonNull RoomNormalAnimView roomNormalAnimView,
      @NonNull SudRoomOwnerReadyModuleView roomReadyView, @NonNull RoomTopView roomTopView) {
    this.rootView = rootView;
    this.gameWebView = gameWebView;
    this.ivRoomBg = ivRoomBg;
    this.pGifImageView = pGifImageView;
    this.resLoadProgressView = resLoadProgressView;
    this.roomBottomView = roomBottomView;
    this.roomDrawerMenu = roomDrawerMenu;
    this.roomEnterAnimView = roomEnterAnimView;
    this.roomInputMsgView = roomInputMsgView;
    this.roomMicView = roomMicView;
    this.roomMsgView = roomMsgView;
    this.roomNormalAnimView = roomNormalAnimView;
    this.roomReadyView = roomReadyView;
    this.roomTopView = roomTopView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharkGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharkGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shark_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharkGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_web_view;
      BridgeWebView gameWebView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebView == null) {
        break missingId;
      }

      id = R.id.iv_room_bg;
      ImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.p_gif_image_view;
      GiftAnimPlayView pGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (pGifImageView == null) {
        break missingId;
      }

      id = R.id.res_load_progress_view;
      GameResLoadProgressView resLoadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (resLoadProgressView == null) {
        break missingId;
      }

      id = R.id.room_bottom_view;
      RoomGameBottomView roomBottomView = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomView == null) {
        break missingId;
      }

      id = R.id.room_drawer_menu;
      ViewRoomDrawerMenu roomDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (roomDrawerMenu == null) {
        break missingId;
      }

      id = R.id.room_enter_anim_view;
      RoomNormalAnimView roomEnterAnimView = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterAnimView == null) {
        break missingId;
      }

      id = R.id.room_input_msg_view;
      RoomInputMsgView roomInputMsgView = ViewBindings.findChildViewById(rootView, id);
      if (roomInputMsgView == null) {
        break missingId;
      }

      id = R.id.room_mic_view;
      SharkMicModuleView roomMicView = ViewBindings.findChildViewById(rootView, id);
      if (roomMicView == null) {
        break missingId;
      }

      id = R.id.room_msg_view;
      RoomChatMessageView roomMsgView = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgView == null) {
        break missingId;
      }

      id = R.id.room_normal_anim_view;
      RoomNormalAnimView roomNormalAnimView = ViewBindings.findChildViewById(rootView, id);
      if (roomNormalAnimView == null) {
        break missingId;
      }

      id = R.id.room_ready_view;
      SudRoomOwnerReadyModuleView roomReadyView = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyView == null) {
        break missingId;
      }

      id = R.id.room_top_view;
      RoomTopView roomTopView = ViewBindings.findChildViewById(rootView, id);
      if (roomTopView == null) {
        break missingId;
      }

      return new ActivitySharkGameBinding((DrawerLayout) rootView, gameWebView, ivRoomBg,
          pGifImageView, resLoadProgressView, roomBottomView, roomDrawerMenu, roomEnterAnimView,
          roomInputMsgView, roomMicView, roomMsgView, roomNormalAnimView, roomReadyView,
          roomTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
