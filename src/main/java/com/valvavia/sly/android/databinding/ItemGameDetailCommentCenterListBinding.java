/*
 * Holds the views of one inflated item_game_detail_comment_center_list layout, a LinearLayout root
 * with fourteen child views, each in a final field. Both inflate methods inflate the layout and
 * pass the root to bind. bind finds the children one at a time in a fixed order and builds the
 * object only when every lookup succeeds. A layout lacking any of them fails at bind time with a
 * NullPointerException that names the first missing id.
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
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

import per.wsj.library.AndRatingBar;

public final class ItemGameDetailCommentCenterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Found under R.id.iv_content_view, not an id matching this field's name. Edit the layout by
   * that id.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * Found under R.id.iv_more_oper.
   */
  @NonNull
  public final ImageView moreOper;

  /**
   * Found under R.id.iv_self.
   */
  @NonNull
  public final ImageView self;

  /**
   * Found under the camelCase id R.id.ratingBar, unlike the snake_case ids around it.
   */
  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final TextView tvBottomGameName;

  @NonNull
  public final LinearLayout tvBottomGameView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentReplyNum;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  /**
   * Fourteen views are passed by position, several of them TextViews, so swapping two arguments of
   * the same type still compiles but binds the wrong views. bind passes them in field order.
   */
  public ItemGameDetailCommentCenterListBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar avatar, @NonNull LinearLayout contentView, @NonNull ImageView moreOper,
      @NonNull ImageView self, @NonNull AndRatingBar ratingBar,
      @NonNull TextView tvBottomGameName, @NonNull LinearLayout tvBottomGameView,
      @NonNull TextView tvComment, @NonNull TextView tvCommentReplyNum,
      @NonNull TextView tvCreateTime, @NonNull TextView tvPlayTime, @NonNull TextView tvUserName,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentView = contentView;
    this.moreOper = moreOper;
    this.self = self;
    this.ratingBar = ratingBar;
    this.tvBottomGameName = tvBottomGameName;
    this.tvBottomGameView = tvBottomGameView;
    this.tvComment = tvComment;
    this.tvCommentReplyNum = tvCommentReplyNum;
    this.tvCreateTime = tvCreateTime;
    this.tvPlayTime = tvPlayTime;
    this.tvUserName = tvUserName;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailCommentCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes from XML are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailCommentCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root and not parent. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_detail_comment_center_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailCommentCenterListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in constructor order. The first null stops the search, so the rest are never
      // looked up.
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_more_oper;
      ImageView moreOper = ViewBindings.findChildViewById(rootView, id);
      if (moreOper == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_game_name;
      TextView tvBottomGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGameName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_game_view;
      LinearLayout tvBottomGameView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGameView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_num;
      TextView tvCommentReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      // The cast requires rootView to be the layout's LinearLayout root. Another type throws
      // ClassCastException once all fourteen lookups pass.
      return new ItemGameDetailCommentCenterListBinding((LinearLayout) rootView, avatar, contentView,
          moreOper, self, ratingBar, tvBottomGameName, tvBottomGameView, tvComment,
          tvCommentReplyNum, tvCreateTime, tvPlayTime, tvUserName, userMember, userStatus);
    }
    // id holds the failed lookup. If ratingBar is absent, the first four lookups pass, id is
    // R.id.ratingBar, and the message ends with its full name in package:id/ratingBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
