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
import com.valvavia.sly.android.thirdgame.view.gobang.RoomGameGoBangMicView;
import com.valvavia.sly.android.thirdgame.view.gobang.RoomGameGoBangReadyView;
import com.valvavia.sly.android.view.GameResLoadProgressView;
import com.valvavia.sly.android.view.GiftAnimPlayView;
import com.valvavia.sly.android.view.game.GameLoadingView;

public final class ActivityGoBangGameBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final GameLoadingView gameLoadingView;

  @NonNull
  public final RoundedImageView ivGameLogo;

  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final GiftAnimPlayView pGifImageView;

  @NonNull
  public final GameResLoadProgressView resLoadView;

  @NonNull
  public final RoomNormalAnimView roomAnimView;

  @NonNull
  public final RoomGameBottomView roomBottomView;

  @NonNull
  public final RoomInputMsgView roomInputView;

  @NonNull
  public final ViewRoomDrawerMenu roomMenuView;

  @NonNull
  public final RoomGameGoBangMicView roomMicView;

  @NonNull
  public final RoomChatMessageView roomMsgView;

  @NonNull
  public final RoomNoticeView roomNoticeView;

  @NonNull
  public final RoomGameGoBangReadyView roomReadyView;

  @NonNull
  public final RoomTopView roomTopView;

  public ActivityGoBangGameBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout gameContainer, @NonNull GameLoadingView gameLoadingView,
      @NonNull RoundedImageView ivGameLogo, @NonNull ImageView ivRoomBg,
      @NonNull GiftAnimPlayView pGifImageView, @NonNull GameResLoadProgressView resLoadView,
      @NonNull RoomNormalAnimView roomAnimView, @NonNull RoomGameBottomView roomBottomView,
      @NonNull RoomInputMsgView roomInputView, @NonNull ViewRoomDrawerMenu roomMenuView,
      @NonNull RoomGameGoBangMicView roomMicView, @NonNull RoomChatMessageView roomMsgView,
      @NonNull RoomNoticeView roomNoticeView, @NonNull RoomGameGoBangReadyView roomReadyView,
      @NonNull RoomTopView roomTopView) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
    this.gameLoadingView = gameLoadingView;
    this.ivGameLogo = ivGameLogo;
    this.ivRoomBg = ivRoomBg;
    this.pGifImageView = pGifImageView;
    this.resLoadView = resLoadView;
    this.roomAnimView = roomAnimView;
    this.roomBottomView = roomBottomView;
    this.roomInputView = roomInputView;
    this.roomMenuView = roomMenuView;
    this.roomMicView = roomMicView;
    this.roomMsgView = roomMsgView;
    this.roomNoticeView = roomNoticeView;
    this.roomReadyView = roomReadyView;
    this.roomTopView = roomTopView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoBangGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoBangGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_go_bang_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoBangGameBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_game_logo;
      RoundedImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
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

      id = R.id.room_mic_view;
      RoomGameGoBangMicView roomMicView = ViewBindings.findChildViewById(rootView, id);
      if (roomMicView == null) {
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

      id = R.id.room_ready_view;
      RoomGameGoBangReadyView roomReadyView = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyView == null) {
        break missingId;
      }

      id = R.id.room_top_view;
      RoomTopView roomTopView = ViewBindings.findChildViewById(rootView, id);
      if (roomTopView == null) {
        break missingId;
      }

      return new ActivityGoBangGameBinding((DrawerLayout) rootView, gameContainer, gameLoadingView,
          ivGameLogo, ivRoomBg, pGifImageView, resLoadView, roomAnimView, roomBottomView,
          roomInputView, roomMenuView, roomMicView, roomMsgView, roomNoticeView, roomReadyView,
          roomTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
