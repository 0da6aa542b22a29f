/*
 * Gives typed, final references to the views of one inflated layout whose root is a FrameLayout.
 * inflate builds the tree and hands its root to bind, which resolves each required child by id in
 * a fixed order, wraps the view under second_line in its own SecondLineBinding, and constructs the
 * instance, or throws naming the first id it could not find. The root is stored twice, as rootView
 * and as roomInfoAvatar, because bind reuses the cast root for the latter instead of searching for
 * it. All fields are assigned once by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class PopupRoomAvatarInfoBinding implements ViewBinding {
  /**
   * getRoot returns this; when built through bind it is the same object as roomInfoAvatar.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView roomAvatarAction;

  @NonNull
  public final LinearLayout roomAvatarActionView;

  @NonNull
  public final TextView roomAvatarAge;

  @NonNull
  public final LinearLayout roomAvatarAgeView;

  @NonNull
  public final LinearLayout roomAvatarBaseInfo;

  @NonNull
  public final FrameLayout roomAvatarBaseView;

  /**
   * Declared as a plain View, so bind accepts any view type under this id; the same holds for
   * roomAvatarBusinessCard and the three space fields further down.
   */
  @NonNull
  public final View roomAvatarBottomSpaceView;

  @NonNull
  public final LinearLayout roomAvatarBottomView;

  @NonNull
  public final View roomAvatarBusinessCard;

  @NonNull
  public final TextView roomAvatarChat;

  @NonNull
  public final TextView roomAvatarConstellation;

  @NonNull
  public final FrameLayout roomAvatarContentView;

  @NonNull
  public final TextView roomAvatarFans;

  @NonNull
  public final TextView roomAvatarIndex;

  @NonNull
  public final LinearLayout roomAvatarInfoView;

  @NonNull
  public final TextView roomAvatarLike;

  @NonNull
  public final TextView roomAvatarMessage;

  /**
   * Not a separate child: bind sets it to the root itself, so changes made through this field and
   * through rootView affect the same FrameLayout.
   */
  @NonNull
  public final FrameLayout roomInfoAvatar;

  @NonNull
  public final ImageView roomInfoMore;

  @NonNull
  public final TextView roomInfoUserId;

  /**
   * Holds a nested binding object built from the view found under the second_line id, not a view.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvBlackListRemove;

  @NonNull
  public final TextView tvChangeSwitch;

  @NonNull
  public final TextView tvDisableMike;

  @NonNull
  public final View tvDisableMikeSpace;

  @NonNull
  public final TextView tvDisableSendMsg;

  @NonNull
  public final View tvDisableSendMsgSpace;

  @NonNull
  public final TextView tvRemoveMike;

  @NonNull
  public final View tvRemoveMikeSpace;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView userDisplayName;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores every argument as given; bind passes its locals in this same order, so adding or
   * removing a view means changing the fields, this signature and the call in bind together.
   */
  public PopupRoomAvatarInfoBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
      @NonNull TextView roomAvatarAction, @NonNull LinearLayout roomAvatarActionView,
      @NonNull TextView roomAvatarAge, @NonNull LinearLayout roomAvatarAgeView,
      @NonNull LinearLayout roomAvatarBaseInfo, @NonNull FrameLayout roomAvatarBaseView,
      @NonNull View roomAvatarBottomSpaceView, @NonNull LinearLayout roomAvatarBottomView,
      @NonNull View roomAvatarBusinessCard, @NonNull TextView roomAvatarChat,
      @NonNull TextView roomAvatarConstellation, @NonNull FrameLayout roomAvatarContentView,
      @NonNull TextView roomAvatarFans, @NonNull TextView roomAvatarIndex,
      @NonNull LinearLayout roomAvatarInfoView, @NonNull TextView roomAvatarLike,
      @NonNull TextView roomAvatarMessage, @NonNull FrameLayout roomInfoAvatar,
      @NonNull ImageView roomInfoMore, @NonNull TextView roomInfoUserId,
      @NonNull SecondLineBinding secondLine, @NonNull TextView tvBlackList,
      @NonNull TextView tvBlackListRemove, @NonNull TextView tvChangeSwitch,
      @NonNull TextView tvDisableMike, @NonNull View tvDisableMikeSpace,
      @NonNull TextView tvDisableSendMsg, @NonNull View tvDisableSendMsgSpace,
      @NonNull TextView tvRemoveMike, @NonNull View tvRemoveMikeSpace, @NonNull TextView tvReport,
      @NonNull TextView userDisplayName, @NonNull ImageView userGender,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.roomAvatarAction = roomAvatarAction;
    this.roomAvatarActionView = roomAvatarActionView;
    this.roomAvatarAge = roomAvatarAge;
    this.roomAvatarAgeView = roomAvatarAgeView;
    this.roomAvatarBaseInfo = roomAvatarBaseInfo;
    this.roomAvatarBaseView = roomAvatarBaseView;
    this.roomAvatarBottomSpaceView = roomAvatarBottomSpaceView;
    this.roomAvatarBottomView = roomAvatarBottomView;
    this.roomAvatarBusinessCard = roomAvatarBusinessCard;
    this.roomAvatarChat = roomAvatarChat;
    this.roomAvatarConstellation = roomAvatarConstellation;
    this.roomAvatarContentView = roomAvatarContentView;
    this.roomAvatarFans = roomAvatarFans;
    this.roomAvatarIndex = roomAvatarIndex;
    this.roomAvatarInfoView = roomAvatarInfoView;
    this.roomAvatarLike = roomAvatarLike;
    this.roomAvatarMessage = roomAvatarMessage;
    this.roomInfoAvatar = roomInfoAvatar;
    this.roomInfoMore = roomInfoMore;
    this.roomInfoUserId = roomInfoUserId;
    this.secondLine = secondLine;
    this.tvBlackList = tvBlackList;
    this.tvBlackListRemove = tvBlackListRemove;
    this.tvChangeSwitch = tvChangeSwitch;
    this.tvDisableMike = tvDisableMike;
    this.tvDisableMikeSpace = tvDisableMikeSpace;
    this.tvDisableSendMsg = tvDisableSendMsg;
    this.tvDisableSendMsgSpace = tvDisableSendMsgSpace;
    this.tvRemoveMike = tvRemoveMike;
    this.tvRemoveMikeSpace = tvRemoveMikeSpace;
    this.tvReport = tvReport;
    this.userDisplayName = userDisplayName;
    this.userGender = userGender;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and gets no parent layout params.
   */
  @NonNull
  public static PopupRoomAvatarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomAvatarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params
    // here, and attaching happens below.
    View root = inflater.inflate(R.layout.popup_room_avatar_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a FrameLayout, and each of the thirty-four ids searched below exists
   * among its descendants with a matching view type.
   */
  @NonNull
  public static PopupRoomAvatarInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw with id
    // holding the id that just failed.
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if both
      // room_avatar_fans and tv_report are absent, the message names room_avatar_fans and
      // tv_report is never searched.
      id = R.id.avatar;
      // findChildViewById returns a generic type, so the result is cast at this assignment; a view
      // of another type under this id throws ClassCastException instead of reaching the missing-id
      // message.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.room_avatar_action;
      TextView roomAvatarAction = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarAction == null) {
        break missingId;
      }

      id = R.id.room_avatar_action_view;
      LinearLayout roomAvatarActionView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarActionView == null) {
        break missingId;
      }

      id = R.id.room_avatar_age;
      TextView roomAvatarAge = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarAge == null) {
        break missingId;
      }

      id = R.id.room_avatar_age_view;
      LinearLayout roomAvatarAgeView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarAgeView == null) {
        break missingId;
      }

      id = R.id.room_avatar_base_info;
      LinearLayout roomAvatarBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBaseInfo == null) {
        break missingId;
      }

      id = R.id.room_avatar_base_view;
      FrameLayout roomAvatarBaseView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBaseView == null) {
        break missingId;
      }

      id = R.id.room_avatar_bottom_space_view;
      View roomAvatarBottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBottomSpaceView == null) {
        break missingId;
      }

      id = R.id.room_avatar_bottom_view;
      LinearLayout roomAvatarBottomView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBottomView == null) {
        break missingId;
      }

      id = R.id.room_avatar_business_card;
      View roomAvatarBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBusinessCard == null) {
        break missingId;
      }

      id = R.id.room_avatar_chat;
      TextView roomAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarChat == null) {
        break missingId;
      }

      id = R.id.room_avatar_constellation;
      TextView roomAvatarConstellation = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarConstellation == null) {
        break missingId;
      }

      id = R.id.room_avatar_content_view;
      FrameLayout roomAvatarContentView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarContentView == null) {
        break missingId;
      }

      id = R.id.room_avatar_fans;
      TextView roomAvatarFans = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarFans == null) {
        break missingId;
      }

      id = R.id.room_avatar_index;
      TextView roomAvatarIndex = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarIndex == null) {
        break missingId;
      }

      id = R.id.room_avatar_info_view;
      LinearLayout roomAvatarInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarInfoView == null) {
        break missingId;
      }

      id = R.id.room_avatar_like;
      TextView roomAvatarLike = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarLike == null) {
        break missingId;
      }

      id = R.id.room_avatar_message;
      TextView roomAvatarMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarMessage == null) {
        break missingId;
      }

      // No lookup and no null check here: ViewBindings.findChildViewById skips the view it is
      // given, so the root cannot be found by a search; id is not updated, so it still holds
      // room_avatar_message.
      FrameLayout roomInfoAvatar = (FrameLayout) rootView;

      id = R.id.room_info_more;
      ImageView roomInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoMore == null) {
        break missingId;
      }

      id = R.id.room_info_user_id;
      TextView roomInfoUserId = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoUserId == null) {
        break missingId;
      }

      id = R.id.second_line;
      // Kept as a plain View because it is handed to SecondLineBinding.bind rather than stored
      // directly.
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method unchanged and is not turned into the
      // missing-id message below.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_black_list;
      TextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_black_list_remove;
      TextView tvBlackListRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackListRemove == null) {
        break missingId;
      }

      id = R.id.tv_change_switch;
      TextView tvChangeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_disable_mike;
      TextView tvDisableMike = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableMike == null) {
        break missingId;
      }

      // Like the other two space views, this is found as a plain View and only checked for
      // presence, not type.
      id = R.id.tv_disable_mike_space;
      View tvDisableMikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableMikeSpace == null) {
        break missingId;
      }

      id = R.id.tv_disable_send_msg;
      TextView tvDisableSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_disable_send_msg_space;
      View tvDisableSendMsgSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableSendMsgSpace == null) {
        break missingId;
      }

      id = R.id.tv_remove_mike;
      TextView tvRemoveMike = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMike == null) {
        break missingId;
      }

      id = R.id.tv_remove_mike_space;
      View tvRemoveMikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMikeSpace == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only once all thirty-four lookups succeeded; the nested binding goes into the
      // secondLine slot, and the root is passed twice, first as rootView and again as
      // roomInfoAvatar.
      return new PopupRoomAvatarInfoBinding((FrameLayout) rootView, avatar, roomAvatarAction,
          roomAvatarActionView, roomAvatarAge, roomAvatarAgeView, roomAvatarBaseInfo,
          roomAvatarBaseView, roomAvatarBottomSpaceView, roomAvatarBottomView,
          roomAvatarBusinessCard, roomAvatarChat, roomAvatarConstellation, roomAvatarContentView,
          roomAvatarFans, roomAvatarIndex, roomAvatarInfoView, roomAvatarLike, roomAvatarMessage,
          roomInfoAvatar, roomInfoMore, roomInfoUserId, binding_secondLine, tvBlackList,
          tvBlackListRemove, tvChangeSwitch, tvDisableMike, tvDisableMikeSpace, tvDisableSendMsg,
          tvDisableSendMsgSpace, tvRemoveMike, tvRemoveMikeSpace, tvReport, userDisplayName,
          userGender, userStatus);
    }
    // Resolves the last id tried, the one that failed, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
