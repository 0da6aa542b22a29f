/*
 * Collects typed references to the views of the activity_message_center_new layout, whose root is
 * a LinearLayout, so callers reach them as fields instead of through repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind resolves thirty-five child views in a fixed order and stops at
 * the first one findViewById returns null for. It then reports that id by resource name. Only when
 * every lookup succeeds does it call the private constructor, so a constructed binding never holds
 * a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMessageCenterNewBinding implements ViewBinding {
  /**
   * The layout's root view is kept private and exposed through getRoot. bind fills it by casting
   * the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and are set once in the constructor from the views bind found, so
   * after a successful bind none is null. Their declared types must match the view classes in the
   * layout, because the assignment from findViewById casts to them.
   */
  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView fansName;

  @NonNull
  public final LinearLayout itemComment;

  @NonNull
  public final LinearLayout itemFans;

  @NonNull
  public final LinearLayout itemLike;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field is typed as CircleImageView from the hdodenhof library, so the layout's view with
   * this id must be that class or a subclass. The same holds for ivMessageIcon and ivSocietyIcon.
   */
  @NonNull
  public final CircleImageView ivLeleIcon;

  @NonNull
  public final TextView ivLeleLastTime;

  @NonNull
  public final ImageView ivLeleNew;

  @NonNull
  public final ImageView ivLeleShieldTag;

  @NonNull
  public final TextView ivMessageCommentNew;

  @NonNull
  public final TextView ivMessageFansNew;

  @NonNull
  public final CircleImageView ivMessageIcon;

  @NonNull
  public final TextView ivMessageLastTime;

  @NonNull
  public final TextView ivMessageLikeNew;

  @NonNull
  public final ImageView ivMessageNavMore;

  @NonNull
  public final ImageView ivMessageNew;

  @NonNull
  public final ImageView ivMessageShieldTag;

  @NonNull
  public final ImageView ivMessageUserList;

  @NonNull
  public final CircleImageView ivSocietyIcon;

  @NonNull
  public final TextView ivSocietyLastTime;

  @NonNull
  public final ImageView ivSocietyNew;

  @NonNull
  public final ImageView ivSocietyShieldTag;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final LinearLayout llMessageLele;

  @NonNull
  public final LinearLayout llMessageService;

  @NonNull
  public final LinearLayout llMessageSociety;

  @NonNull
  public final ImageView messageCommentIcon;

  @NonNull
  public final ImageView messageFansIcon;

  @NonNull
  public final ImageView messageLikeIcon;

  @NonNull
  public final RecyclerView recyclerViewSession;

  @NonNull
  public final LinearLayout roomContent;

  @NonNull
  public final TextView tvLeleLastContent;

  @NonNull
  public final TextView tvMessageLastContent;

  @NonNull
  public final TextView tvSocietyLastContent;

  /**
   * The parameters are positional and many share a type. Swapping two TextView or ImageView
   * arguments, here or in the call in bind, still compiles but wires fields to the wrong views, so
   * the order in both places must match the field assignments.
   */
  private ActivityMessageCenterNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentName, @NonNull TextView fansName, @NonNull LinearLayout itemComment,
      @NonNull LinearLayout itemFans, @NonNull LinearLayout itemLike, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivLeleIcon, @NonNull TextView ivLeleLastTime,
      @NonNull ImageView ivLeleNew, @NonNull ImageView ivLeleShieldTag,
      @NonNull TextView ivMessageCommentNew, @NonNull TextView ivMessageFansNew,
      @NonNull CircleImageView ivMessageIcon, @NonNull TextView ivMessageLastTime,
      @NonNull TextView ivMessageLikeNew, @NonNull ImageView ivMessageNavMore,
      @NonNull ImageView ivMessageNew, @NonNull ImageView ivMessageShieldTag,
      @NonNull ImageView ivMessageUserList, @NonNull CircleImageView ivSocietyIcon,
      @NonNull TextView ivSocietyLastTime, @NonNull ImageView ivSocietyNew,
      @NonNull ImageView ivSocietyShieldTag, @NonNull TextView likeName,
      @NonNull LinearLayout llMessageLele, @NonNull LinearLayout llMessageService,
      @NonNull LinearLayout llMessageSociety, @NonNull ImageView messageCommentIcon,
      @NonNull ImageView messageFansIcon, @NonNull ImageView messageLikeIcon,
      @NonNull RecyclerView recyclerViewSession, @NonNull LinearLayout roomContent,
      @NonNull TextView tvLeleLastContent, @NonNull TextView tvMessageLastContent,
      @NonNull TextView tvSocietyLastContent) {
    this.rootView = rootView;
    this.commentName = commentName;
    this.fansName = fansName;
    this.itemComment = itemComment;
    this.itemFans = itemFans;
    this.itemLike = itemLike;
    this.ivBack = ivBack;
    this.ivLeleIcon = ivLeleIcon;
    this.ivLeleLastTime = ivLeleLastTime;
    this.ivLeleNew = ivLeleNew;
    this.ivLeleShieldTag = ivLeleShieldTag;
    this.ivMessageCommentNew = ivMessageCommentNew;
    this.ivMessageFansNew = ivMessageFansNew;
    this.ivMessageIcon = ivMessageIcon;
    this.ivMessageLastTime = ivMessageLastTime;
    this.ivMessageLikeNew = ivMessageLikeNew;
    this.ivMessageNavMore = ivMessageNavMore;
    this.ivMessageNew = ivMessageNew;
    this.ivMessageShieldTag = ivMessageShieldTag;
    this.ivMessageUserList = ivMessageUserList;
    this.ivSocietyIcon = ivSocietyIcon;
    this.ivSocietyLastTime = ivSocietyLastTime;
    this.ivSocietyNew = ivSocietyNew;
    this.ivSocietyShieldTag = ivSocietyShieldTag;
    this.likeName = likeName;
    this.llMessageLele = llMessageLele;
    this.llMessageService = llMessageService;
    this.llMessageSociety = llMessageSociety;
    this.messageCommentIcon = messageCommentIcon;
    this.messageFansIcon = messageFansIcon;
    this.messageLikeIcon = messageLikeIcon;
    this.recyclerViewSession = recyclerViewSession;
    this.roomContent = roomContent;
    this.tvLeleLastContent = tvLeleLastContent;
    this.tvMessageLastContent = tvMessageLastContent;
    this.tvSocietyLastContent = tvSocietyLastContent;
  }

  /**
   * Returns the same root instance on every call; the binding never recreates or reattaches it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach. The root therefore comes
   * back detached and without parent-derived layout params, and the caller decides where it goes.
   */
  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated root rather than the
    // parent, which bind needs. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_message_center_new, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that it survives a break. Every step assigns it
    // before its lookup, so at the exit it holds the id that failed.
    int id;
    // The labelled block serves as the failure exit. For example, if the layout lacks item_like,
    // then commentName through itemFans are found, id is set to item_like's value, and
    // findViewById returns null. The break then skips the constructor, and the code after the
    // block names item_like in the exception.
    missingId: {
      // The lookups run in field order, so when several views are absent, the one earliest in this
      // sequence is the one reported.
      id = R.id.comment_name;
      TextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.fans_name;
      TextView fansName = rootView.findViewById(id);
      if (fansName == null) {
        break missingId;
      }

      // Ids here come from two R classes: the imported one and com.valvavia.iyoucloud.R. Each name
      // must exist in the class used on its line, or this file does not compile.
      id = com.valvavia.iyoucloud.R.id.item_comment;
      LinearLayout itemComment = rootView.findViewById(id);
      if (itemComment == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.item_fans;
      LinearLayout itemFans = rootView.findViewById(id);
      if (itemFans == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.item_like;
      LinearLayout itemLike = rootView.findViewById(id);
      if (itemLike == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The assignment to CircleImageView casts whatever view carries this id. A plain ImageView
      // under it would throw ClassCastException here rather than take the missing-id path, because
      // only null triggers the break.
      id = R.id.iv_lele_icon;
      CircleImageView ivLeleIcon = rootView.findViewById(id);
      if (ivLeleIcon == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_lele_last_time;
      TextView ivLeleLastTime = rootView.findViewById(id);
      if (ivLeleLastTime == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_lele_new;
      ImageView ivLeleNew = rootView.findViewById(id);
      if (ivLeleNew == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_lele_shield_tag;
      ImageView ivLeleShieldTag = rootView.findViewById(id);
      if (ivLeleShieldTag == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_comment_new;
      TextView ivMessageCommentNew = rootView.findViewById(id);
      if (ivMessageCommentNew == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_fans_new;
      TextView ivMessageFansNew = rootView.findViewById(id);
      if (ivMessageFansNew == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      CircleImageView ivMessageIcon = rootView.findViewById(id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_last_time;
      TextView ivMessageLastTime = rootView.findViewById(id);
      if (ivMessageLastTime == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_like_new;
      TextView ivMessageLikeNew = rootView.findViewById(id);
      if (ivMessageLikeNew == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_nav_more;
      ImageView ivMessageNavMore = rootView.findViewById(id);
      if (ivMessageNavMore == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_new;
      ImageView ivMessageNew = rootView.findViewById(id);
      if (ivMessageNew == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_shield_tag;
      ImageView ivMessageShieldTag = rootView.findViewById(id);
      if (ivMessageShieldTag == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_message_user_list;
      ImageView ivMessageUserList = rootView.findViewById(id);
      if (ivMessageUserList == null) {
        break missingId;
      }

      id = R.id.iv_society_icon;
      CircleImageView ivSocietyIcon = rootView.findViewById(id);
      if (ivSocietyIcon == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_society_last_time;
      TextView ivSocietyLastTime = rootView.findViewById(id);
      if (ivSocietyLastTime == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_society_new;
      ImageView ivSocietyNew = rootView.findViewById(id);
      if (ivSocietyNew == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_society_shield_tag;
      ImageView ivSocietyShieldTag = rootView.findViewById(id);
      if (ivSocietyShieldTag == null) {
        break missingId;
      }

      id = R.id.like_name;
      TextView likeName = rootView.findViewById(id);
      if (likeName == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.ll_message_lele;
      LinearLayout llMessageLele = rootView.findViewById(id);
      if (llMessageLele == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.ll_message_service;
      LinearLayout llMessageService = rootView.findViewById(id);
      if (llMessageService == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.ll_message_society;
      LinearLayout llMessageSociety = rootView.findViewById(id);
      if (llMessageSociety == null) {
        break missingId;
      }

      // These three icon ids, like comment_name, fans_name and like_name, resolve through the
      // imported R. Changing which R a line names changes the integer value that is looked up.
      id = R.id.message_comment_icon;
      ImageView messageCommentIcon = rootView.findViewById(id);
      if (messageCommentIcon == null) {
        break missingId;
      }

      id = R.id.message_fans_icon;
      ImageView messageFansIcon = rootView.findViewById(id);
      if (messageFansIcon == null) {
        break missingId;
      }

      id = R.id.message_like_icon;
      ImageView messageLikeIcon = rootView.findViewById(id);
      if (messageLikeIcon == null) {
        break missingId;
      }

      // This binding only finds the list; no adapter or layout manager is set anywhere in this
      // class.
      id = com.valvavia.iyoucloud.R.id.recycler_view_session;
      RecyclerView recyclerViewSession = rootView.findViewById(id);
      if (recyclerViewSession == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.room_content;
      LinearLayout roomContent = rootView.findViewById(id);
      if (roomContent == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_lele_last_content;
      TextView tvLeleLastContent = rootView.findViewById(id);
      if (tvLeleLastContent == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_message_last_content;
      TextView tvMessageLastContent = rootView.findViewById(id);
      if (tvMessageLastContent == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_society_last_content;
      TextView tvSocietyLastContent = rootView.findViewById(id);
      if (tvSocietyLastContent == null) {
        break missingId;
      }

      // This is reached only after all thirty-five lookups return views. The cast then requires
      // the root itself to be a LinearLayout; any other root class throws ClassCastException here.
      return new ActivityMessageCenterNewBinding((LinearLayout) rootView, commentName, fansName,
          itemComment, itemFans, itemLike, ivBack, ivLeleIcon, ivLeleLastTime, ivLeleNew,
          ivLeleShieldTag, ivMessageCommentNew, ivMessageFansNew, ivMessageIcon, ivMessageLastTime,
          ivMessageLikeNew, ivMessageNavMore, ivMessageNew, ivMessageShieldTag, ivMessageUserList,
          ivSocietyIcon, ivSocietyLastTime, ivSocietyNew, ivSocietyShieldTag, likeName,
          llMessageLele, llMessageService, llMessageSociety, messageCommentIcon, messageFansIcon,
          messageLikeIcon, recyclerViewSession, roomContent, tvLeleLastContent, tvMessageLastContent,
          tvSocietyLastContent);
    }
    // getResourceName turns the failing integer id into its full package:type/name form for the
    // message. If the id is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding returned, so callers never
    // receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
