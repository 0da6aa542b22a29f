/*
 * Inflates R.layout.popup_user_info and turns it into a holder of final fields for a user-info
 * popup. bind walks 38 id lookups in a fixed order and leaves at the first one not found, throwing
 * NullPointerException with that id's resource name. Three of the found views (first_line,
 * relation_0, second_line) are passed to their own binding classes, and only those bindings are
 * kept. The FrameLayout root is stored twice, as rootView and as roomAvatarFrame. The constructor
 * takes all 40 references positionally, so bind's argument order must track the parameter list
 * exactly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class PopupUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as roomAvatarFrame, because bind casts the one root
   * view for both.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the app's own Avatar widget, so the view at R.id.avatar must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Avatar avatar;

  /**
   * Holds a nested binding, not a View. bind found the view at first_line and gave it to
   * FirstLineBinding.bind, so callers reach that subtree through this object.
   */
  @NonNull
  public final FirstLineBinding firstLine;

  @NonNull
  public final ConstraintLayout gameView;

  /**
   * Nested binding built by IntimateIconBinding.bind from the view at relation_0.
   */
  @NonNull
  public final IntimateIconBinding relation0;

  @NonNull
  public final TextView roomAvatarAction;

  @NonNull
  public final TextView roomAvatarAge;

  @NonNull
  public final LinearLayout roomAvatarAgeView;

  @NonNull
  public final LinearLayout roomAvatarBaseInfo;

  @NonNull
  public final FrameLayout roomAvatarBaseView;

  @NonNull
  public final LinearLayout roomAvatarBottomView;

  /**
   * Kept as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View roomAvatarBusinessCard;

  @NonNull
  public final ImageView roomAvatarChat;

  @NonNull
  public final TextView roomAvatarConstellation;

  @NonNull
  public final FrameLayout roomAvatarContentView;

  @NonNull
  public final TextView roomAvatarFans;

  @NonNull
  public final ImageView roomAvatarGift;

  /**
   * Not looked up by id: bind assigns the cast root here, so it always equals rootView.
   */
  @NonNull
  public final FrameLayout roomAvatarFrame;

  @NonNull
  public final LinearLayout roomAvatarInfoView;

  @NonNull
  public final TextView roomAvatarLike;

  @NonNull
  public final TextView roomAvatarMessage;

  @NonNull
  public final ImageView roomInfoMore;

  @NonNull
  public final TextView roomInfoUserId;

  /**
   * Built by SecondLine2Binding.bind from the view found at second_line; the field is not named
   * for its binding class.
   */
  @NonNull
  public final SecondLine2Binding secondLine;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvBlackListRemove;

  @NonNull
  public final TextView tvChangeSwitch;

  @NonNull
  public final TextView tvDisableMike;

  /**
   * Typed View, so any class of view at tv_disable_mike_space is accepted. The same holds for the
   * other Space fields and userInfoDivider.
   */
  @NonNull
  public final View tvDisableMikeSpace;

  @NonNull
  public final TextView tvDisableSendMsg;

  @NonNull
  public final View tvDisableSendMsgSpace;

  @NonNull
  public final TextView tvGameTime;

  @NonNull
  public final TextView tvGameTimes;

  @NonNull
  public final TextView tvRemoveMike;

  @NonNull
  public final View tvRemoveMikeSpace;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRoomPartyInvite;

  @NonNull
  public final ImageView userInfoBackground;

  @NonNull
  public final LinearLayout userInfoContent;

  @NonNull
  public final View userInfoDivider;

  /**
   * Parameter order differs from field order: roomAvatarFrame comes after roomAvatarMessage here,
   * not after roomAvatarGift. Several neighbours share types (TextView, View, LinearLayout), so
   * swapped arguments would compile and silently bind the wrong views.
   */
  public PopupUserInfoBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
      @NonNull FirstLineBinding firstLine, @NonNull ConstraintLayout gameView,
      @NonNull IntimateIconBinding relation0, @NonNull TextView roomAvatarAction,
      @NonNull TextView roomAvatarAge, @NonNull LinearLayout roomAvatarAgeView,
      @NonNull LinearLayout roomAvatarBaseInfo, @NonNull FrameLayout roomAvatarBaseView,
      @NonNull LinearLayout roomAvatarBottomView, @NonNull View roomAvatarBusinessCard,
      @NonNull ImageView roomAvatarChat, @NonNull TextView roomAvatarConstellation,
      @NonNull FrameLayout roomAvatarContentView, @NonNull TextView roomAvatarFans,
      @NonNull ImageView roomAvatarGift, @NonNull LinearLayout roomAvatarInfoView,
      @NonNull TextView roomAvatarLike, @NonNull TextView roomAvatarMessage,
      @NonNull FrameLayout roomAvatarFrame, @NonNull ImageView roomInfoMore,
      @NonNull TextView roomInfoUserId, @NonNull SecondLine2Binding secondLine,
      @NonNull TextView tvBlackList, @NonNull TextView tvBlackListRemove,
      @NonNull TextView tvChangeSwitch, @NonNull TextView tvDisableMike,
      @NonNull View tvDisableMikeSpace, @NonNull TextView tvDisableSendMsg,
      @NonNull View tvDisableSendMsgSpace, @NonNull TextView tvGameTime,
      @NonNull TextView tvGameTimes, @NonNull TextView tvRemoveMike,
      @NonNull View tvRemoveMikeSpace, @NonNull TextView tvReport,
      @NonNull TextView tvRoomPartyInvite, @NonNull ImageView userInfoBackground,
      @NonNull LinearLayout userInfoContent, @NonNull View userInfoDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstLine = firstLine;
    this.gameView = gameView;
    this.relation0 = relation0;
    this.roomAvatarAction = roomAvatarAction;
    this.roomAvatarAge = roomAvatarAge;
    this.roomAvatarAgeView = roomAvatarAgeView;
    this.roomAvatarBaseInfo = roomAvatarBaseInfo;
    this.roomAvatarBaseView = roomAvatarBaseView;
    this.roomAvatarBottomView = roomAvatarBottomView;
    this.roomAvatarBusinessCard = roomAvatarBusinessCard;
    this.roomAvatarChat = roomAvatarChat;
    this.roomAvatarConstellation = roomAvatarConstellation;
    this.roomAvatarContentView = roomAvatarContentView;
    this.roomAvatarFans = roomAvatarFans;
    this.roomAvatarGift = roomAvatarGift;
    this.roomAvatarInfoView = roomAvatarInfoView;
    this.roomAvatarLike = roomAvatarLike;
    this.roomAvatarMessage = roomAvatarMessage;
    this.roomAvatarFrame = roomAvatarFrame;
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
    this.tvGameTime = tvGameTime;
    this.tvGameTimes = tvGameTimes;
    this.tvRemoveMike = tvRemoveMike;
    this.tvRemoveMikeSpace = tvRemoveMikeSpace;
    this.tvReport = tvReport;
    this.tvRoomPartyInvite = tvRoomPartyInvite;
    this.userInfoBackground = userInfoBackground;
    this.userInfoContent = userInfoContent;
    this.userInfoDivider = userInfoDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params for the root. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView and casts to the assigned type on return. A view
      // of the wrong class at an id throws ClassCastException, not the missing-view error.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.first_line;
      // Fetched as a plain View because only its existence is checked here; the typed work is left
      // to FirstLineBinding.bind on the next line.
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }
      // Runs before later ids are checked. Whatever this call does with a bad subtree happens
      // before any missing id further down would be reported.
      FirstLineBinding binding_firstLine = FirstLineBinding.bind(firstLine);

      id = R.id.game_view;
      ConstraintLayout gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.relation_0;
      View relation0 = ViewBindings.findChildViewById(rootView, id);
      if (relation0 == null) {
        break missingId;
      }
      // Same pattern as first_line: the view at relation_0 is kept only as its
      // IntimateIconBinding.
      IntimateIconBinding binding_relation0 = IntimateIconBinding.bind(relation0);

      id = R.id.room_avatar_action;
      TextView roomAvatarAction = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarAction == null) {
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

      id = R.id.room_avatar_bottom_view;
      LinearLayout roomAvatarBottomView = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBottomView == null) {
        break missingId;
      }

      id = R.id.room_avatar_business_card;
      // Only null is checked; any view class at room_avatar_business_card is accepted.
      View roomAvatarBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBusinessCard == null) {
        break missingId;
      }

      id = R.id.room_avatar_chat;
      ImageView roomAvatarChat = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.room_avatar_gift;
      ImageView roomAvatarGift = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarGift == null) {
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

      // The root cast sits among the lookups, so a non-FrameLayout root throws ClassCastException
      // only after the first 19 lookups have succeeded.
      FrameLayout roomAvatarFrame = (FrameLayout) rootView;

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
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // The third nested binding. As with the others, a missing second_line is reported by id
      // before SecondLine2Binding.bind is reached.
      SecondLine2Binding binding_secondLine = SecondLine2Binding.bind(secondLine);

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

      id = R.id.tv_disable_mike_space;
      // Assigned to View, so no cast can fail for this id; only a null result leaves the block.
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

      id = R.id.tv_game_time;
      TextView tvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTime == null) {
        break missingId;
      }

      id = R.id.tv_game_times;
      // tv_game_time and tv_game_times are distinct ids. A missing tv_game_times is reported only
      // if tv_game_time was found, because the block is left at the first null.
      TextView tvGameTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTimes == null) {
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

      id = R.id.tv_room_party_invite;
      TextView tvRoomPartyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPartyInvite == null) {
        break missingId;
      }

      id = R.id.user_info_background;
      ImageView userInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBackground == null) {
        break missingId;
      }

      id = R.id.user_info_content;
      LinearLayout userInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContent == null) {
        break missingId;
      }

      id = R.id.user_info_divider;
      // Last lookup. Reaching the return below means all 38 ids resolved.
      View userInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with roomAvatarFrame placed after
      // roomAvatarMessage. rootView is cast again for the first argument, so rootView and
      // roomAvatarFrame hold one object.
      return new PopupUserInfoBinding((FrameLayout) rootView, avatar, binding_firstLine, gameView,
          binding_relation0, roomAvatarAction, roomAvatarAge, roomAvatarAgeView, roomAvatarBaseInfo,
          roomAvatarBaseView, roomAvatarBottomView, roomAvatarBusinessCard, roomAvatarChat,
          roomAvatarConstellation, roomAvatarContentView, roomAvatarFans, roomAvatarGift,
          roomAvatarInfoView, roomAvatarLike, roomAvatarMessage, roomAvatarFrame, roomInfoMore,
          roomInfoUserId, binding_secondLine, tvBlackList, tvBlackListRemove, tvChangeSwitch,
          tvDisableMike, tvDisableMikeSpace, tvDisableSendMsg, tvDisableSendMsgSpace, tvGameTime,
          tvGameTimes, tvRemoveMike, tvRemoveMikeSpace, tvReport, tvRoomPartyInvite,
          userInfoBackground, userInfoContent, userInfoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the failing lookup. For example, with tv_report absent but every earlier id found,
    // the message ends with package:id/tv_report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
