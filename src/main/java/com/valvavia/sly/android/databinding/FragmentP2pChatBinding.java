/*
 * Binds the chat screen layout's views to typed final fields, so callers reach them without their
 * own lookups. A caller either inflates the layout through an inflate overload, which ends in
 * bind, or passes an already inflated root to bind directly. bind looks up the nineteen child
 * views by ID in a fixed order and builds the object only when every one is found. If any is
 * absent, it throws, naming the first missing ID. The instance holds no other state, and getRoot
 * hands back the same root that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.ChatBottomInputView;

public final class FragmentP2pChatBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that type; every other field
   * is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatContent;

  @NonNull
  public final ChatBottomInputView chatInputView;

  @NonNull
  public final FrameLayout friendshipValueFl;

  @NonNull
  public final SimpleDraweeView friendshipValueImg;

  @NonNull
  public final TextView friendshipValueTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMessageNavMore;

  @NonNull
  public final ImageView ivMessageShieldTag;

  @NonNull
  public final LinearLayout llHeadFunc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BLTextView tvBottomUnreadMsgTip;

  @NonNull
  public final TextView tvCurrentGame;

  @NonNull
  public final TextView tvHeadFunc;

  @NonNull
  public final TextView tvHeadFuncHint;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final BLTextView tvTopUnreadMsgTip;

  @NonNull
  public final BLTextView tvUnreadCount;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores each view as given, with no lookup or checks; bind is the path that ensures every
   * argument was actually found in the layout.
   */
  public FragmentP2pChatBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chatContent,
      @NonNull ChatBottomInputView chatInputView, @NonNull FrameLayout friendshipValueFl,
      @NonNull SimpleDraweeView friendshipValueImg, @NonNull TextView friendshipValueTv,
      @NonNull ImageView ivBack, @NonNull ImageView ivMessageNavMore,
      @NonNull ImageView ivMessageShieldTag, @NonNull LinearLayout llHeadFunc,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull BLTextView tvBottomUnreadMsgTip, @NonNull TextView tvCurrentGame,
      @NonNull TextView tvHeadFunc, @NonNull TextView tvHeadFuncHint, @NonNull TextView tvNickName,
      @NonNull BLTextView tvTopUnreadMsgTip, @NonNull BLTextView tvUnreadCount,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.chatInputView = chatInputView;
    this.friendshipValueFl = friendshipValueFl;
    this.friendshipValueImg = friendshipValueImg;
    this.friendshipValueTv = friendshipValueTv;
    this.ivBack = ivBack;
    this.ivMessageNavMore = ivMessageNavMore;
    this.ivMessageShieldTag = ivMessageShieldTag;
    this.llHeadFunc = llHeadFunc;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBottomUnreadMsgTip = tvBottomUnreadMsgTip;
    this.tvCurrentGame = tvCurrentGame;
    this.tvHeadFunc = tvHeadFunc;
    this.tvHeadFuncHint = tvHeadFuncHint;
    this.tvNickName = tvNickName;
    this.tvTopUnreadMsgTip = tvTopUnreadMsgTip;
    this.tvUnreadCount = tvUnreadCount;
    this.userStatus = userStatus;
  }

  /**
   * Returns the same root view that bind received, which is the view the caller attaches or hands
   * to its host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the XML root's layout params are not applied; use
   * the three-argument form when a container's params matter.
   */
  @NonNull
  public static FragmentP2pChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent. Passing parent still lets layout params be built for it. Attaching is done
    // separately below, so bind always gets the root it expects.
    View root = inflater.inflate(R.layout.fragment_p2p_chat, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added before binding, so a missing ID still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentP2pChatBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed check breaks out to the error path below, and only a full pass reaches the return
    // inside. For example, if chat_content is found but chat_input_view is not, id is left as
    // R.id.chat_input_view and the later lookups are skipped.
    missingId: {
      id = R.id.chat_content;
      // findChildViewById returns null when no view under rootView has this ID. A view of another
      // class with this ID throws ClassCastException here, because the generic result is cast to
      // the variable's type.
      LinearLayout chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      ChatBottomInputView chatInputView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_message_nav_more;
      ImageView ivMessageNavMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNavMore == null) {
        break missingId;
      }

      id = R.id.iv_message_shield_tag;
      ImageView ivMessageShieldTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageShieldTag == null) {
        break missingId;
      }

      id = R.id.ll_head_func;
      LinearLayout llHeadFunc = ViewBindings.findChildViewById(rootView, id);
      if (llHeadFunc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_unread_msg_tip;
      BLTextView tvBottomUnreadMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomUnreadMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_current_game;
      TextView tvCurrentGame = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGame == null) {
        break missingId;
      }

      id = R.id.tv_head_func;
      TextView tvHeadFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadFunc == null) {
        break missingId;
      }

      id = R.id.tv_head_func_hint;
      TextView tvHeadFuncHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadFuncHint == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_top_unread_msg_tip;
      BLTextView tvTopUnreadMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnreadMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      BLTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so no argument is null.
      return new FragmentP2pChatBinding((ConstraintLayout) rootView, chatContent, chatInputView,
          friendshipValueFl, friendshipValueImg, friendshipValueTv, ivBack, ivMessageNavMore,
          ivMessageShieldTag, llHeadFunc, recyclerView, swipeRefreshLayout, tvBottomUnreadMsgTip,
          tvCurrentGame, tvHeadFunc, tvHeadFuncHint, tvNickName, tvTopUnreadMsgTip, tvUnreadCount,
          userStatus);
    }
    // Turns the numeric ID into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so code that wants to catch a layout mismatch must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
