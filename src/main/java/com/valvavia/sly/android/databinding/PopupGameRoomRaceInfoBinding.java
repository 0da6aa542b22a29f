/*
 * Turns the popup_game_room_race_info layout into one object holding typed references to its root
 * LinearLayout and eighteen child views. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which finds
 * every child by id before the object is built. Each reference is final and set once by the
 * constructor, so a built instance holds all of them and needs no further lookups. If any child id
 * cannot be found under the root, bind throws instead of returning a partial binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class PopupGameRoomRaceInfoBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnGiftV2;

  @NonNull
  public final ImageButton btnShareV2;

  @NonNull
  public final ImageButton btnUserQueueV2;

  @NonNull
  public final FrameLayout flMainV2;

  @NonNull
  public final TextView inputTvV2;

  @NonNull
  public final ImageView ivRoomLock;

  @NonNull
  public final ImageView ivRoomRequestPullDownV2;

  @NonNull
  public final ImageView ivRoomRequestPullUpV2;

  @NonNull
  public final LinearLayout llRequestListV2;

  @NonNull
  public final RecyclerView recyclerRequestListV2;

  @NonNull
  public final TextView roomIvTime;

  @NonNull
  public final RecyclerView roomMsgContainerV2;

  @NonNull
  public final TextView roomRaceRolePlay;

  @NonNull
  public final DrawableText roomRaceScoreAction;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayoutV2;

  @NonNull
  public final ToggleButton toggleButtonRoomAudioV2;

  @NonNull
  public final ToggleButton toggleButtonRoomDmV2;

  @NonNull
  public final ToggleButton toggleButtonRoomMicrophoneV2;

  /**
   * Stores each argument as given, without looking anything up or checking it; bind is the path
   * that ensures every argument was found under the root.
   */
  public PopupGameRoomRaceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnGiftV2,
      @NonNull ImageButton btnShareV2, @NonNull ImageButton btnUserQueueV2,
      @NonNull FrameLayout flMainV2, @NonNull TextView inputTvV2, @NonNull ImageView ivRoomLock,
      @NonNull ImageView ivRoomRequestPullDownV2, @NonNull ImageView ivRoomRequestPullUpV2,
      @NonNull LinearLayout llRequestListV2, @NonNull RecyclerView recyclerRequestListV2,
      @NonNull TextView roomIvTime, @NonNull RecyclerView roomMsgContainerV2,
      @NonNull TextView roomRaceRolePlay, @NonNull DrawableText roomRaceScoreAction,
      @NonNull SmartRefreshLayout swipeRefreshLayoutV2,
      @NonNull ToggleButton toggleButtonRoomAudioV2, @NonNull ToggleButton toggleButtonRoomDmV2,
      @NonNull ToggleButton toggleButtonRoomMicrophoneV2) {
    this.rootView = rootView;
    this.btnGiftV2 = btnGiftV2;
    this.btnShareV2 = btnShareV2;
    this.btnUserQueueV2 = btnUserQueueV2;
    this.flMainV2 = flMainV2;
    this.inputTvV2 = inputTvV2;
    this.ivRoomLock = ivRoomLock;
    this.ivRoomRequestPullDownV2 = ivRoomRequestPullDownV2;
    this.ivRoomRequestPullUpV2 = ivRoomRequestPullUpV2;
    this.llRequestListV2 = llRequestListV2;
    this.recyclerRequestListV2 = recyclerRequestListV2;
    this.roomIvTime = roomIvTime;
    this.roomMsgContainerV2 = roomMsgContainerV2;
    this.roomRaceRolePlay = roomRaceRolePlay;
    this.roomRaceScoreAction = roomRaceScoreAction;
    this.swipeRefreshLayoutV2 = swipeRefreshLayoutV2;
    this.toggleButtonRoomAudioV2 = toggleButtonRoomAudioV2;
    this.toggleButtonRoomDmV2 = toggleButtonRoomDmV2;
    this.toggleButtonRoomMicrophoneV2 = toggleButtonRoomMicrophoneV2;
  }

  /**
   * Returns the root held since construction, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes produce no
   * layout parameters until the caller adds it to a container.
   */
  @NonNull
  public static PopupGameRoomRaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameRoomRaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs, while parent still supplies that root's layout parameters; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.popup_game_room_race_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when rootView is a LinearLayout holding all eighteen ids. Each findChildViewById
   * result is cast to the declared local type on assignment, so a view of another class under a
   * matching id throws ClassCastException rather than breaking out.
   */
  @NonNull
  public static PopupGameRoomRaceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labelled block lets any failed lookup leave with break and skip the constructor call; id
    // then still holds the id whose lookup failed.
    missingId: {
      id = R.id.btn_gift_v2;
      // Returns null when no view with this id exists under rootView, and that is the only case
      // that breaks out here.
      ImageView btnGiftV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftV2 == null) {
        break missingId;
      }

      id = R.id.btn_share_v2;
      ImageButton btnShareV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShareV2 == null) {
        break missingId;
      }

      id = R.id.btn_user_queue_v2;
      ImageButton btnUserQueueV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUserQueueV2 == null) {
        break missingId;
      }

      id = R.id.fl_main_v2;
      FrameLayout flMainV2 = ViewBindings.findChildViewById(rootView, id);
      if (flMainV2 == null) {
        break missingId;
      }

      id = R.id.input_tv_v2;
      TextView inputTvV2 = ViewBindings.findChildViewById(rootView, id);
      if (inputTvV2 == null) {
        break missingId;
      }

      id = R.id.iv_room_lock;
      ImageView ivRoomLock = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLock == null) {
        break missingId;
      }

      id = R.id.iv_room_request_pull_down_v2;
      ImageView ivRoomRequestPullDownV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRequestPullDownV2 == null) {
        break missingId;
      }

      id = R.id.iv_room_request_pull_up_v2;
      ImageView ivRoomRequestPullUpV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRequestPullUpV2 == null) {
        break missingId;
      }

      id = R.id.ll_request_list_v2;
      LinearLayout llRequestListV2 = ViewBindings.findChildViewById(rootView, id);
      if (llRequestListV2 == null) {
        break missingId;
      }

      id = R.id.recycler_request_list_v2;
      RecyclerView recyclerRequestListV2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequestListV2 == null) {
        break missingId;
      }

      id = R.id.room_iv_time;
      TextView roomIvTime = ViewBindings.findChildViewById(rootView, id);
      if (roomIvTime == null) {
        break missingId;
      }

      id = R.id.room_msg_container_v2;
      RecyclerView roomMsgContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgContainerV2 == null) {
        break missingId;
      }

      id = R.id.room_race_role_play;
      TextView roomRaceRolePlay = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceRolePlay == null) {
        break missingId;
      }

      id = R.id.room_race_score_action;
      DrawableText roomRaceScoreAction = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceScoreAction == null) {
        break missingId;
      }

      // The id constant mixes camel case with underscores while the field is swipeRefreshLayoutV2;
      // lookup goes by the id constant, not the field name.
      id = R.id.swipeRefreshLayout_v2;
      SmartRefreshLayout swipeRefreshLayoutV2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_audio_v2;
      ToggleButton toggleButtonRoomAudioV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomAudioV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_dm_v2;
      ToggleButton toggleButtonRoomDmV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomDmV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_microphone_v2;
      ToggleButton toggleButtonRoomMicrophoneV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomMicrophoneV2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the root is cast, not looked up,
      // because it is rootView itself.
      return new PopupGameRoomRaceInfoBinding((LinearLayout) rootView, btnGiftV2, btnShareV2,
          btnUserQueueV2, flMainV2, inputTvV2, ivRoomLock, ivRoomRequestPullDownV2,
          ivRoomRequestPullUpV2, llRequestListV2, recyclerRequestListV2, roomIvTime,
          roomMsgContainerV2, roomRaceRolePlay, roomRaceScoreAction, swipeRefreshLayoutV2,
          toggleButtonRoomAudioV2, toggleButtonRoomDmV2, toggleButtonRoomMicrophoneV2);
    }
    // Runs only after a break, and getResourceName turns the numeric id into a name of the form
    // package:id/entry. For example, if btn_gift_v2 is present but btn_share_v2 is absent, the
    // block breaks with id equal to R.id.btn_share_v2 and the message ends in id/btn_share_v2,
    // even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
