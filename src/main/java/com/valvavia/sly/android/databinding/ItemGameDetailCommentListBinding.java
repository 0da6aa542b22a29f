/*
 * Holds the views of one inflated item_game_detail_comment_list layout, a LinearLayout root with
 * nineteen child views, each in a final field. The inflate methods inflate that layout and pass
 * the root to bind. bind finds the children in a fixed order and only builds the object when all
 * of them are present. The fields are final and set once, so a binding always points at the same
 * views for its whole life.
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
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

import per.wsj.library.AndRatingBar;

public final class ItemGameDetailCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Found under R.id.fl_content_view as a FrameLayout, a separate view from ivContentView below.
   */
  @NonNull
  public final FrameLayout flContentView;

  /**
   * A LinearLayout despite its iv prefix, found under R.id.iv_content_view.
   */
  @NonNull
  public final LinearLayout ivContentView;

  @NonNull
  public final ImageView ivCreamTag;

  /**
   * Found under R.id.iv_delete_view as a LinearLayout. ivDeleteViewDelete below is a TextView
   * found under its own id, R.id.iv_delete_view_delete.
   */
  @NonNull
  public final LinearLayout ivDeleteView;

  @NonNull
  public final TextView ivDeleteViewDelete;

  /**
   * Found under R.id.iv_more_oper. In the same way, self uses R.id.iv_self and topTag uses
   * R.id.iv_top_tag.
   */
  @NonNull
  public final ImageView moreOper;

  @NonNull
  public final ImageView self;

  @NonNull
  public final ImageView topTag;

  /**
   * Found under the camelCase id R.id.ratingBar, unlike the snake_case ids here.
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
   * Nineteen views are passed by position, and many share a type, such as the seven TextViews. A
   * swapped pair compiles and binds the wrong views, so keep this order in step with the call in
   * bind.
   */
  public ItemGameDetailCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar avatar, @NonNull FrameLayout flContentView,
      @NonNull LinearLayout ivContentView, @NonNull ImageView ivCreamTag,
      @NonNull LinearLayout ivDeleteView, @NonNull TextView ivDeleteViewDelete,
      @NonNull ImageView moreOper, @NonNull ImageView self, @NonNull ImageView topTag,
      @NonNull AndRatingBar ratingBar, @NonNull TextView tvBottomGameName,
      @NonNull LinearLayout tvBottomGameView, @NonNull TextView tvComment,
      @NonNull TextView tvCommentReplyNum, @NonNull TextView tvCreateTime,
      @NonNull TextView tvPlayTime, @NonNull TextView tvUserName,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flContentView = flContentView;
    this.ivContentView = ivContentView;
    this.ivCreamTag = ivCreamTag;
    this.ivDeleteView = ivDeleteView;
    this.ivDeleteViewDelete = ivDeleteViewDelete;
    this.moreOper = moreOper;
    this.self = self;
    this.topTag = topTag;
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
  public static ItemGameDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes from XML get no LayoutParams,
    // and the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root and not parent. The addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailCommentListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in constructor order. If two views are absent, only the first found missing is
      // reported, because the block exits at that point.
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_content_view;
      FrameLayout flContentView = ViewBindings.findChildViewById(rootView, id);
      if (flContentView == null) {
        break missingId;
      }

      id = R.id.iv_content_view;
      LinearLayout ivContentView = ViewBindings.findChildViewById(rootView, id);
      if (ivContentView == null) {
        break missingId;
      }

      id = R.id.iv_cream_tag;
      ImageView ivCreamTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCreamTag == null) {
        break missingId;
      }

      id = R.id.iv_delete_view;
      LinearLayout ivDeleteView = ViewBindings.findChildViewById(rootView, id);
      // The lookup is a typed generic call, so a view of another class under iv_delete_view fails
      // with ClassCastException rather than with the missing-view message.
      if (ivDeleteView == null) {
        break missingId;
      }

      id = R.id.iv_delete_view_delete;
      TextView ivDeleteViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteViewDelete == null) {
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

      id = R.id.iv_top_tag;
      ImageView topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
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
      // ClassCastException after all nineteen lookups pass.
      return new ItemGameDetailCommentListBinding((LinearLayout) rootView, avatar, flContentView,
          ivContentView, ivCreamTag, ivDeleteView, ivDeleteViewDelete, moreOper, self, topTag,
          ratingBar, tvBottomGameName, tvBottomGameView, tvComment, tvCommentReplyNum, tvCreateTime,
          tvPlayTime, tvUserName, userMember, userStatus);
    }
    // id holds the failed lookup. If ratingBar is absent, the nine lookups before it pass, id is
    // R.id.ratingBar, and the message ends with its full name in package:id/ratingBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
