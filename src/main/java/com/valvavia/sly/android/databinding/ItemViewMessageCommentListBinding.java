/*
 * Gives callers typed, direct access to the views of the item_view_message_comment_list layout, so
 * they do not look them up one by one. An instance comes from inflate, which builds the view tree
 * and passes it to bind, or from bind alone when the root is already inflated. bind finds fourteen
 * descendant views by resource ID and hands them to the constructor together with the root. If any
 * of them is absent, it throws instead, naming the missing ID. All fields are final, so a binding
 * always points at the views found when it was built.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.gifview.GifTextView;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

public final class ItemViewMessageCommentListBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, also returned by getRoot. bind casts whatever root it is
   * given to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names mostly drop the iv_ prefix of their IDs, for example createTime from
   * iv_create_time and messageNickName from iv_message_nickName. avatar, userMember and userStatus
   * use IDs with no such prefix.
   */
  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDeleteView;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final LinearLayout messageMyContent;

  @NonNull
  public final TextView messageNickName;

  /**
   * GifTextView bound from iv_message_replay_text. The view carrying that ID must be of this
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifTextView messageReplayText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout myContentView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView replayBtn;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores the views as given, with no checks of its own. bind is the path that guarantees each
   * one is non-null.
   */
  public ItemViewMessageCommentListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull TextView createTime, @NonNull TextView messageContent,
      @NonNull TextView messageDeleteView, @NonNull ImageView messageIcon,
      @NonNull LinearLayout messageMyContent, @NonNull TextView messageNickName,
      @NonNull GifTextView messageReplayText, @NonNull TextView messageText,
      @NonNull LinearLayout myContentView, @NonNull TextView nickname, @NonNull TextView replayBtn,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.createTime = createTime;
    this.messageContent = messageContent;
    this.messageDeleteView = messageDeleteView;
    this.messageIcon = messageIcon;
    this.messageMyContent = messageMyContent;
    this.messageNickName = messageNickName;
    this.messageReplayText = messageReplayText;
    this.messageText = messageText;
    this.myContentView = myContentView;
    this.nickname = nickname;
    this.replayBtn = replayBtn;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMessageCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build the
    // root's LayoutParams. The returned view is then the item root itself, not the parent.
    View root = inflater.inflate(R.layout.item_view_message_comment_list, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes after the root
    // has already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ItemViewMessageCommentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block.
    int id;
    // A break skips the return and goes to the throw, with id still holding the ID that failed.
    // For example, if iv_message_text is absent, the eight lookups before it succeed and the
    // message names iv_message_text.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only below rootView, so the root itself is never matched. A
      // null result means no descendant carries this ID.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.iv_message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.iv_message_delete_view;
      TextView messageDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (messageDeleteView == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_my_content;
      LinearLayout messageMyContent = ViewBindings.findChildViewById(rootView, id);
      if (messageMyContent == null) {
        break missingId;
      }

      id = R.id.iv_message_nickName;
      TextView messageNickName = ViewBindings.findChildViewById(rootView, id);
      if (messageNickName == null) {
        break missingId;
      }

      id = R.id.iv_message_replay_text;
      GifTextView messageReplayText = ViewBindings.findChildViewById(rootView, id);
      if (messageReplayText == null) {
        break missingId;
      }

      id = R.id.iv_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.iv_my_content_view;
      LinearLayout myContentView = ViewBindings.findChildViewById(rootView, id);
      if (myContentView == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.iv_replay_btn;
      TextView replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.user_member;
      UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the layout's root
      // element to be a LinearLayout.
      return new ItemViewMessageCommentListBinding((LinearLayout) rootView, avatar, createTime,
          messageContent, messageDeleteView, messageIcon, messageMyContent, messageNickName,
          messageReplayText, messageText, myContentView, nickname, replayBtn, userMember,
          userStatus);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
