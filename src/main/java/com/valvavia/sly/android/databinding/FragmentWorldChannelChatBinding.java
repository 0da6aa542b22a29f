/*
 * Binds the world channel chat screen from the fragment_world_channel_chat layout, whose root is a
 * ConstraintLayout. Besides standard widgets, the layout holds app views (chat input, message
 * list, gift and room animations), a SmartRefreshLayout, a Fresco SimpleDraweeView and
 * BLLinearLayout and BLTextView views, and bind requires all fifteen of them. inflate creates the
 * tree and delegates to bind, which checks the ids one by one and throws a NullPointerException
 * naming the first absent id, so a returned binding never has a null field. The fields are public
 * and final, so callers reach each view directly but cannot replace it after binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView;
import com.valvavia.sly.android.view.GiftAnimPlayView;
import com.valvavia.sly.android.view.WorldChatBottomInputView;
import com.valvavia.sly.android.view.recyclerview.WorldChatMessageView;

public final class FragmentWorldChannelChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the channel_name1 id, not channel_name.
   */
  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout chatContent;

  @NonNull
  public final WorldChatBottomInputView chatInputView;

  @NonNull
  public final FrameLayout friendshipValueFl;

  @NonNull
  public final SimpleDraweeView friendshipValueImg;

  @NonNull
  public final TextView friendshipValueTv;

  @NonNull
  public final GiftAnimPlayView giftAnim;

  /**
   * RoomNormalAnimView and GiftAnimPlayView are both required, so bind rejects a tree that lacks
   * either animation view.
   */
  @NonNull
  public final RoomNormalAnimView normalAnim;

  @NonNull
  public final WorldChatMessageView roomMsgView;

  @NonNull
  public final LinearLayout swipeRefreshContainer;

  /**
   * Found by the swipeRefreshLayout id, which is distinct from swipe_refresh_container, the
   * LinearLayout held in swipeRefreshContainer; both must be present.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final BLLinearLayout titleBarFloating;

  @NonNull
  public final BLTextView tvAitMsgTip;

  @NonNull
  public final BLTextView tvBottomUnreadMsgTip;

  @NonNull
  public final BLTextView tvTopUnreadMsgTip;

  /**
   * Takes every view already resolved, and bind is the usual way in. Views passed here from
   * different trees would not be checked.
   */
  public FragmentWorldChannelChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelName, @NonNull LinearLayout chatContent,
      @NonNull WorldChatBottomInputView chatInputView, @NonNull FrameLayout friendshipValueFl,
      @NonNull SimpleDraweeView friendshipValueImg, @NonNull TextView friendshipValueTv,
      @NonNull GiftAnimPlayView giftAnim, @NonNull RoomNormalAnimView normalAnim,
      @NonNull WorldChatMessageView roomMsgView, @NonNull LinearLayout swipeRefreshContainer,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull BLLinearLayout titleBarFloating,
      @NonNull BLTextView tvAitMsgTip, @NonNull BLTextView tvBottomUnreadMsgTip,
      @NonNull BLTextView tvTopUnreadMsgTip) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.chatContent = chatContent;
    this.chatInputView = chatInputView;
    this.friendshipValueFl = friendshipValueFl;
    this.friendshipValueImg = friendshipValueImg;
    this.friendshipValueTv = friendshipValueTv;
    this.giftAnim = giftAnim;
    this.normalAnim = normalAnim;
    this.roomMsgView = roomMsgView;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.swipeRefresh = swipeRefresh;
    this.titleBarFloating = titleBarFloating;
    this.tvAitMsgTip = tvAitMsgTip;
    this.tvBottomUnreadMsgTip = tvBottomUnreadMsgTip;
    this.tvTopUnreadMsgTip = tvTopUnreadMsgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldChannelChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldChannelChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_world_channel_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldChannelChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order below decides which id the error reports: the first of the fifteen that
      // is absent stops the block, and later ids are never checked.
      id = R.id.channel_name1;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.chat_content;
      LinearLayout chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      // The type of each local fixes the view class required under that id. A view of another
      // class is a ClassCastException, not the missing-id error.
      WorldChatBottomInputView chatInputView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputView == null) {
        break missingId;
      }

      id = R.id.friendship_value_fl;
      FrameLayout friendshipValueFl = ViewBindings.findChildViewById(rootView, id);
      if (friendshipValueFl == null) {
        break missingId;
      }

      id = R.id.friendship_value_img;
      SimpleDraweeView friendshipValueImg = ViewBindings.findChildViewById(rootView, id);
      if (friendshipValueImg == null) {
        break missingId;
      }

      id = R.id.friendship_value_tv;
      TextView friendshipValueTv = ViewBindings.findChildViewById(rootView, id);
      if (friendshipValueTv == null) {
        break missingId;
      }

      id = R.id.gift_anim;
      GiftAnimPlayView giftAnim = ViewBindings.findChildViewById(rootView, id);
      if (giftAnim == null) {
        break missingId;
      }

      id = R.id.normal_anim;
      RoomNormalAnimView normalAnim = ViewBindings.findChildViewById(rootView, id);
      if (normalAnim == null) {
        break missingId;
      }

      id = R.id.room_msg_view;
      WorldChatMessageView roomMsgView = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_container;
      LinearLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // The id here is camelCase swipeRefreshLayout while its neighbour swipe_refresh_container is
      // snake case, and both must match the layout exactly.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar_floating;
      BLLinearLayout titleBarFloating = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFloating == null) {
        break missingId;
      }

      id = R.id.tv_ait_msg_tip;
      BLTextView tvAitMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAitMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_unread_msg_tip;
      BLTextView tvBottomUnreadMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomUnreadMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_top_unread_msg_tip;
      BLTextView tvTopUnreadMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnreadMsgTip == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type, and the views are passed in
      // declaration order.
      return new FragmentWorldChannelChatBinding((ConstraintLayout) rootView, channelName,
          chatContent, chatInputView, friendshipValueFl, friendshipValueImg, friendshipValueTv,
          giftAnim, normalAnim, roomMsgView, swipeRefreshContainer, swipeRefresh, titleBarFloating,
          tvAitMsgTip, tvBottomUnreadMsgTip, tvTopUnreadMsgTip);
    }
    // Example: if tv_ait_msg_tip is absent, the checks for the two unread tips never run, and the
    // message names tv_ait_msg_tip as a full package:id/ resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
