package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.thirdgame.view.RoomChatMessageView;
import com.valvavia.sly.android.thirdgame.view.RoomGameBottomView;
import com.valvavia.sly.android.thirdgame.view.RoomInputMsgView;
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView;
import com.valvavia.sly.android.thirdgame.view.RoomNoticeView;
import com.valvavia.sly.android.thirdgame.view.RoomTopView;
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu;
import com.valvavia.sly.android.view.GameResLoadProgressView;
import com.valvavia.sly.android.view.GiftAnimPlayView;
import com.valvavia.sly.android.view.game.GameLoadingView;

public final class ActivitySudRoomOwnerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final GameLoadingView gameLoadingView;

  @NonNull
  public final RoundedImageView gameLogo;

  @NonNull
  public final View gameLogoDynamic;

  @NonNull
  public final FrameLayout micContainer;

  @NonNull
  public final GiftAnimPlayView pGifImageView;

  @NonNull
  public final FrameLayout readyContainer;

  @NonNull
  public final GameResLoadProgressView resLoadView;

  @NonNull
  public final RoomNormalAnimView roomAnimView;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final RoomGameBottomView roomBottomView;

  @NonNull
  public final RoomInputMsgView roomInputView;

  @NonNull
  public final ViewRoomDrawerMenu roomMenuView;

  @NonNull
  public final RoomChatMessageView roomMsgView;

  @NonNull
  public final RoomNoticeView roomNoticeView;

  @NonNull
  public final RoomTopView roomTopView;

  public ActivitySudRoomOwnerBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout gameContainer, @NonNull GameLoadingView gameLoadingView,
      @NonNull RoundedImageView gameLogo, @NonNull View gameLogoDynamic,
      @NonNull FrameLayout micContainer, @NonNull GiftAnimPlayView pGifImageView,
      @NonNull FrameLayout readyContainer, @NonNull GameResLoadProgressView resLoadView,
      @NonNull RoomNormalAnimView roomAnimView, @NonNull ImageView roomBg,
      @NonNull RoomGameBottomView roomBottomView, @NonNull RoomInputMsgView roomInputView,
      @NonNull ViewRoomDrawerMenu roomMenuView, @NonNull RoomChatMessageView roomMsgView,
      @NonNull RoomNoticeView roomNoticeView, @NonNull RoomTopView roomTopView) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
    this.gameLoadingView = gameLoadingView;
    this.gameLogo = gameLogo;
    this.gameLogoDynamic = gameLogoDynamic;
    this.micContainer = micContainer;
    this.pGifImageView = pGifImageView;
    this.readyContainer = readyContainer;
    this.resLoadView = resLoadView;
    this.roomAnimView = roomAnimView;
    this.roomBg = roomBg;
    this.roomBottomView = roomBottomView;
    this.roomInputView = roomInputView;
    this.roomMenuView = roomMenuView;
    this.roomMsgView = roomMsgView;
    this.roomNoticeView = roomNoticeView;
    this.roomTopView = roomTopView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudRoomOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySudRoomOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sud_room_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudRoomOwnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_container;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.game_loading_view;
      GameLoadingView gameLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadingView == null) {
        break missingId;
      }

      id = R.id.gameLogo;
      RoundedImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.game_logo_dynamic;
      View gameLogoDynamic = ViewBindings.findChildViewById(rootView, id);
      if (gameLogoDynamic == null) {
        break missingId;
      }

      id = R.id.mic_container;
      FrameLayout micContainer = ViewBindings.findChildViewById(rootView, id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.p_gif_image_view;
      GiftAnimPlayView pGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (pGifImageView == null) {
        break missingId;
      }

      id = R.id.ready_container;
      FrameLayout readyContainer = ViewBindings.findChildViewById(rootView, id);
      if (readyContainer == null) {
        break missingId;
      }

      id = R.id.res_load_view;
      GameResLoadProgressView resLoadView = ViewBindings.findChildViewById(rootView, id);
      if (resLoadView == null) {
        break missingId;
      }

      id = R.id.room_anim_view;
      RoomNormalAnimView roomAnimView = ViewBindings.findChildViewById(rootView, id);
      if (roomAnimView == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.room_bottom_view;
      RoomGameBottomView roomBottomView = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomView == null) {
        break missingId;
      }

      id = R.id.room_input_view;
      RoomInputMsgView roomInputView = ViewBindings.findChildViewById(rootView, id);
      if (roomInputView == null) {
        break missingId;
      }

      id = R.id.room_menu_view;
      ViewRoomDrawerMenu roomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (roomMenuView == null) {
        break missingId;
      }

      id = R.id.room_msg_view;
      RoomChatMessageView roomMsgView = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgView == null) {
        break missingId;
      }

      id = R.id.room_notice_view;
      RoomNoticeView roomNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (roomNoticeView == null) {
        break missingId;
      }

      id = R.id.room_top_view;
      RoomTopView roomTopView = ViewBindings.findChildViewById(rootView, id);
      if (roomTopView == null) {
        break missingId;
      }

      return new ActivitySudRoomOwnerBinding((DrawerLayout) rootView, gameContainer,
          gameLoadingView, gameLogo, gameLogoDynamic, micContainer, pGifImageView, readyContainer,
          resLoadView, roomAnimView, roomBg, roomBottomView, roomInputView, roomMenuView,
          roomMsgView, roomNoticeView, roomTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
