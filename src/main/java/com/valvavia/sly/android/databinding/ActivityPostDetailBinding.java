/*
 * Gives typed access to the activity_post_detail layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds 44 required views by id and hands them,
 * with the root FrameLayout, to the constructor. bind stops at the first id it cannot resolve and
 * throws a NullPointerException carrying that id's resource name, so a binding it returns never
 * holds a null view. Callers read the public final fields directly, and getRoot supplies the root
 * to set as content or add to a container.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.RichEditor;
import com.valvavia.sly.android.view.tagview.TopicTagListView;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

/**
 * Every field is final and set once by the constructor, so an instance keeps the same views for
 * its whole life. After inflating again, a new binding has to be made through bind.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * avatar and avatarHide share the Avatar type, so the compiler cannot catch them being swapped
   * in the constructor's argument list. The same holds for the many TextView, ImageView and
   * DrawableText fields below.
   */
  @NonNull
  public final Avatar avatar;

  @NonNull
  public final Avatar avatarHide;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnPersonFollow;

  @NonNull
  public final TextView btnPersonFollowHead;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout detailEmpty;

  @NonNull
  public final ImageView emptyBackImg;

  @NonNull
  public final FrameLayout flUserInfo;

  @NonNull
  public final ImageView ivCreamTag;

  @NonNull
  public final ImageView ivMoreOper;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final ImageView ivStarStatus;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final LottieAnimationView lavStar;

  @NonNull
  public final LinearLayout llHeadHide;

  @NonNull
  public final LinearLayout llZone;

  @NonNull
  public final LinearLayout navLl;

  /**
   * The three RadioButton fields and rgSort are separate lookups. bind only checks that each id
   * exists under the root, not that the buttons sit inside that RadioGroup.
   */
  @NonNull
  public final RadioButton rbPostTypeEarly;

  @NonNull
  public final RadioButton rbPostTypeNewest;

  @NonNull
  public final RadioButton rbPostTypeScore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RelativeLayout rlCommentTop;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TopicTagListView topicTagListView;

  /**
   * tvCollectNum, tvReplyNum, tvShareNum and tvView are typed as DrawableText. A plain TextView
   * carrying one of these ids would fail the cast when bind assigns it.
   */
  @NonNull
  public final DrawableText tvCollectNum;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final DrawableText tvReplyNum;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final TextView tvSaySomething;

  @NonNull
  public final DrawableText tvShareNum;

  @NonNull
  public final TextView tvStarNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameHide;

  @NonNull
  public final DrawableText tvView;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final LinearLayout vgStar;

  public ActivityPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Avatar avatar, @NonNull Avatar avatarHide,
      @NonNull ImageView backImg, @NonNull TextView btnPersonFollow,
      @NonNull TextView btnPersonFollowHead, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout detailEmpty, @NonNull ImageView emptyBackImg,
      @NonNull FrameLayout flUserInfo, @NonNull ImageView ivCreamTag, @NonNull ImageView ivMoreOper,
      @NonNull ImageView ivSelf, @NonNull ImageView ivStarStatus, @NonNull ImageView ivTopTag,
      @NonNull LottieAnimationView lavStar, @NonNull LinearLayout llHeadHide,
      @NonNull LinearLayout llZone, @NonNull LinearLayout navLl,
      @NonNull RadioButton rbPostTypeEarly, @NonNull RadioButton rbPostTypeNewest,
      @NonNull RadioButton rbPostTypeScore, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgSort, @NonNull RichEditor richEditor,
      @NonNull RelativeLayout rlCommentTop, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TopicTagListView topicTagListView, @NonNull DrawableText tvCollectNum,
      @NonNull TextView tvCreateTime, @NonNull TextView tvPostTitle,
      @NonNull DrawableText tvReplyNum, @NonNull TextView tvReplyTitle,
      @NonNull TextView tvSaySomething, @NonNull DrawableText tvShareNum,
      @NonNull TextView tvStarNum, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameHide, @NonNull DrawableText tvView, @NonNull TextView tvZoneName,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus,
      @NonNull LinearLayout vgStar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatar = avatar;
    this.avatarHide = avatarHide;
    this.backImg = backImg;
    this.btnPersonFollow = btnPersonFollow;
    this.btnPersonFollowHead = btnPersonFollowHead;
    this.coordinatorLayout = coordinatorLayout;
    this.detailEmpty = detailEmpty;
    this.emptyBackImg = emptyBackImg;
    this.flUserInfo = flUserInfo;
    this.ivCreamTag = ivCreamTag;
    this.ivMoreOper = ivMoreOper;
    this.ivSelf = ivSelf;
    this.ivStarStatus = ivStarStatus;
    this.ivTopTag = ivTopTag;
    this.lavStar = lavStar;
    this.llHeadHide = llHeadHide;
    this.llZone = llZone;
    this.navLl = navLl;
    this.rbPostTypeEarly = rbPostTypeEarly;
    this.rbPostTypeNewest = rbPostTypeNewest;
    this.rbPostTypeScore = rbPostTypeScore;
    this.recyclerView = recyclerView;
    this.rgSort = rgSort;
    this.richEditor = richEditor;
    this.rlCommentTop = rlCommentTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topicTagListView = topicTagListView;
    this.tvCollectNum = tvCollectNum;
    this.tvCreateTime = tvCreateTime;
    this.tvPostTitle = tvPostTitle;
    this.tvReplyNum = tvReplyNum;
    this.tvReplyTitle = tvReplyTitle;
    this.tvSaySomething = tvSaySomething;
    this.tvShareNum = tvShareNum;
    this.tvStarNum = tvStarNum;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameHide = tvUserNameHide;
    this.tvView = tvView;
    this.tvZoneName = tvZoneName;
    this.userMember = userMember;
    this.userStatus = userStatus;
    this.vgStar = vgStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here. The parent only shapes layout params, and adding
    // to it happens on the next lines only when the flag is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout resource missing any of the 44 ids fails
    // right here rather than on later field use.
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the field names, so when several views are absent the one
   * reported is the alphabetically first missing field.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    // Example: appbar_layout through ll_head_hide resolve, then ll_zone returns null. id still
    // holds R.id.ll_zone, and the break skips every later check, tv_title's included. The message
    // names ll_zone even if tv_title is also absent.
    missingId: {
      // appbar_layout is checked first, so its absence is reported whatever else is missing.
      id = R.id.appbar_layout;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here instead of reaching the null branch.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_hide;
      Avatar avatarHide = ViewBindings.findChildViewById(rootView, id);
      if (avatarHide == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_person_follow;
      TextView btnPersonFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonFollow == null) {
        break missingId;
      }

      id = R.id.btn_person_follow_head;
      TextView btnPersonFollowHead = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonFollowHead == null) {
        break missingId;
      }

      // Each lookup searches under rootView by id, so a nested layout or include only needs to
      // keep the id for the view to be found.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detail_empty;
      FrameLayout detailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (detailEmpty == null) {
        break missingId;
      }

      id = R.id.empty_back_img;
      ImageView emptyBackImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackImg == null) {
        break missingId;
      }

      id = R.id.fl_user_info;
      FrameLayout flUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_cream_tag;
      ImageView ivCreamTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCreamTag == null) {
        break missingId;
      }

      id = R.id.iv_more_oper;
      ImageView ivMoreOper = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOper == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.iv_star_status;
      ImageView ivStarStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStarStatus == null) {
        break missingId;
      }

      id = R.id.iv_top_tag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      // lavStar must be a LottieAnimationView. Changing its class in the layout means changing
      // this local and the field together, or the assignment cast fails.
      id = R.id.lav_star;
      LottieAnimationView lavStar = ViewBindings.findChildViewById(rootView, id);
      if (lavStar == null) {
        break missingId;
      }

      id = R.id.ll_head_hide;
      LinearLayout llHeadHide = ViewBindings.findChildViewById(rootView, id);
      if (llHeadHide == null) {
        break missingId;
      }

      id = R.id.ll_zone;
      LinearLayout llZone = ViewBindings.findChildViewById(rootView, id);
      if (llZone == null) {
        break missingId;
      }

      id = R.id.nav_ll;
      LinearLayout navLl = ViewBindings.findChildViewById(rootView, id);
      if (navLl == null) {
        break missingId;
      }

      id = R.id.rb_post_type_early;
      RadioButton rbPostTypeEarly = ViewBindings.findChildViewById(rootView, id);
      if (rbPostTypeEarly == null) {
        break missingId;
      }

      id = R.id.rb_post_type_newest;
      RadioButton rbPostTypeNewest = ViewBindings.findChildViewById(rootView, id);
      if (rbPostTypeNewest == null) {
        break missingId;
      }

      id = R.id.rb_post_type_score;
      RadioButton rbPostTypeScore = ViewBindings.findChildViewById(rootView, id);
      if (rbPostTypeScore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      // R.id constants keep the id spelling from the layout, mixed case included, as with
      // rich_Editor here and swipeRefreshLayout below. Renaming an id in the layout needs the same
      // rename here.
      id = R.id.rich_Editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rl_comment_top;
      RelativeLayout rlCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // SmartRefreshLayout is checked like the other views: the lookup alone decides, and nothing
      // about its children is verified.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topic_tag_list_view;
      TopicTagListView topicTagListView = ViewBindings.findChildViewById(rootView, id);
      if (topicTagListView == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      DrawableText tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      DrawableText tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_reply_title;
      TextView tvReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_say_something;
      TextView tvSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (tvSaySomething == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      DrawableText tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_star_num;
      TextView tvStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_hide;
      TextView tvUserNameHide = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameHide == null) {
        break missingId;
      }

      id = R.id.tv_view;
      DrawableText tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tv_zone_name;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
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

      // vg_star is the last lookup. Passing its check means all 44 views were found.
      id = R.id.vg_star;
      LinearLayout vgStar = ViewBindings.findChildViewById(rootView, id);
      if (vgStar == null) {
        break missingId;
      }

      // The order must match the constructor's parameter list exactly. Twelve of the arguments are
      // TextViews, so two of them swapped would still compile and wire the wrong views.
      return new ActivityPostDetailBinding((FrameLayout) rootView, appbarLayout, avatar, avatarHide,
          backImg, btnPersonFollow, btnPersonFollowHead, coordinatorLayout, detailEmpty,
          emptyBackImg, flUserInfo, ivCreamTag, ivMoreOper, ivSelf, ivStarStatus, ivTopTag,
          lavStar, llHeadHide, llZone, navLl, rbPostTypeEarly, rbPostTypeNewest, rbPostTypeScore,
          recyclerView, rgSort, richEditor, rlCommentTop, swipeRefreshLayout, topicTagListView,
          tvCollectNum, tvCreateTime, tvPostTitle, tvReplyNum, tvReplyTitle, tvSaySomething,
          tvShareNum, tvStarNum, tvTitle, tvUserName, tvUserNameHide, tvView, tvZoneName,
          userMember, userStatus, vgStar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, which is unchecked. Nothing is cached, so
    // calling bind again repeats every lookup from the first id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
