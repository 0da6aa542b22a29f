/*
 * Binds the views of the activity_game_detail_v2 layout into one object of typed, final fields, so
 * callers reach each view without doing their own lookups. inflate turns the layout resource into
 * a view tree, adds it to a parent if asked, and hands the tree to bind. bind looks up each
 * required id under that root in a fixed order. It then either builds the object through the
 * private constructor or throws an exception naming the first id that has no view. getRoot returns
 * the top FrameLayout of the tree, which the caller places on screen.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;
import com.valvavia.sly.android.view.SlyVideoPlayer;
import com.valvavia.sly.android.view.widget.DrawableText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per looked-up view, plus the root. An instance only comes from bind, so
 * every public field is already set and non-null by the time a caller has it. The fields are
 * final, so a binding stays tied to the tree it was built from; inflating the layout again needs a
 * new binding rather than reuse of this one.
 */
public final class ActivityGameDetailV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires. It is
   * the same view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backGameTv;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final FrameLayout btContainer;

  @NonNull
  public final Button btnCreateRoom;

  @NonNull
  public final Button btnWantCommentTest;

  @NonNull
  public final Button btnWantDiscuss;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final NestedScrollView contentNsv;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final FloatingActionButton fabBtn;

  @NonNull
  public final FrameLayout flScoreArea;

  @NonNull
  public final Button gameDetailExitGame;

  @NonNull
  public final LinearLayout gameDetailIntro;

  @NonNull
  public final LinearLayout gameDetailRecommend;

  @NonNull
  public final Button gameDetailReturnGame;

  @NonNull
  public final RoundedImageView gameImg;

  @NonNull
  public final ImageView ivGameHead;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final LinearLayout navLl;

  /**
   * Declared as plain View, so bind accepts whatever view class the layout puts at this id; only
   * its presence is checked.
   */
  @NonNull
  public final View openBsa;

  /**
   * Declared as HorizontalRecyclerView rather than RecyclerView, so the element at this id in the
   * layout must be of that class. Otherwise bind fails with a ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewDetail;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final RelativeLayout rlStartGame;

  @NonNull
  public final LinearLayout rlStartGameAfter;

  @NonNull
  public final Button roomRelayList;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final LinearLayout showTitleLl;

  @NonNull
  public final FrameLayout slyContainer;

  /**
   * As with the other project-specific types here, the layout element at this id must be a
   * SlyVideoPlayer for bind to succeed.
   */
  @NonNull
  public final SlyVideoPlayer slyVideoPlayer;

  @NonNull
  public final TextView sourceTvOne;

  @NonNull
  public final TextView sourceTvTwo;

  @NonNull
  public final TextView stGameDescription;

  @NonNull
  public final RelativeLayout stRoomTag;

  @NonNull
  public final TabLayout tabDetail;

  @NonNull
  public final FrameLayout tabDetailContainer;

  @NonNull
  public final TextView titleDes;

  @NonNull
  public final Button titleStartGame;

  @NonNull
  public final TextView tvCommentTestHint;

  @NonNull
  public final TextView tvCommentTestSum;

  @NonNull
  public final TextView tvDiscussHint;

  @NonNull
  public final TextView tvDiscussSum;

  @NonNull
  public final TextView tvGameDes;

  /**
   * Typed as DrawableText, unlike the neighbouring name and description fields, which are plain
   * TextViews. Changing this layout element to a TextView breaks bind.
   */
  @NonNull
  public final DrawableText tvGameName;

  @NonNull
  public final TextView tvGameNameEn;

  @NonNull
  public final TextView tvGameSupport;

  @NonNull
  public final TextView tvRoomHint;

  @NonNull
  public final TextView tvRoomSum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSortValue;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final CircleImageView uploadImg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way in, which guarantees the null checks ran before any field
   * is filled. Many parameters share a type, mostly TextView, Button, LinearLayout or FrameLayout,
   * so the compiler cannot catch two swapped arguments in the call from bind. Keep that argument
   * order matched to this parameter list.
   */
  private ActivityGameDetailV2Binding(@NonNull FrameLayout rootView, @NonNull TextView backGameTv,
      @NonNull ImageView backImg, @NonNull FrameLayout background, @NonNull FrameLayout btContainer,
      @NonNull Button btnCreateRoom, @NonNull Button btnWantCommentTest,
      @NonNull Button btnWantDiscuss, @NonNull ImageView collectImg,
      @NonNull NestedScrollView contentNsv, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout detailLl, @NonNull FloatingActionButton fabBtn,
      @NonNull FrameLayout flScoreArea, @NonNull Button gameDetailExitGame,
      @NonNull LinearLayout gameDetailIntro, @NonNull LinearLayout gameDetailRecommend,
      @NonNull Button gameDetailReturnGame, @NonNull RoundedImageView gameImg,
      @NonNull ImageView ivGameHead, @NonNull LinearLayout llBottomTab, @NonNull LinearLayout navLl,
      @NonNull View openBsa, @NonNull HorizontalRecyclerView recyclerViewDetail,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull RecyclerView recyclerViewTag,
      @NonNull RelativeLayout rlStartGame, @NonNull LinearLayout rlStartGameAfter,
      @NonNull Button roomRelayList, @NonNull ImageView shareImg,
      @NonNull LinearLayout showTitleLl, @NonNull FrameLayout slyContainer,
      @NonNull SlyVideoPlayer slyVideoPlayer, @NonNull TextView sourceTvOne,
      @NonNull TextView sourceTvTwo, @NonNull TextView stGameDescription,
      @NonNull RelativeLayout stRoomTag, @NonNull TabLayout tabDetail,
      @NonNull FrameLayout tabDetailContainer, @NonNull TextView titleDes,
      @NonNull Button titleStartGame, @NonNull TextView tvCommentTestHint,
      @NonNull TextView tvCommentTestSum, @NonNull TextView tvDiscussHint,
      @NonNull TextView tvDiscussSum, @NonNull TextView tvGameDes,
      @NonNull DrawableText tvGameName, @NonNull TextView tvGameNameEn,
      @NonNull TextView tvGameSupport, @NonNull TextView tvRoomHint, @NonNull TextView tvRoomSum,
      @NonNull TextView tvScore, @NonNull TextView tvSortValue, @NonNull TextView tvStartGame,
      @NonNull CircleImageView uploadImg, @NonNull ViewPager2 viewPager) {
    // Each parameter goes to the field of the same name; nothing is validated here, because bind
    // has already rejected nulls.
    this.rootView = rootView;
    this.backGameTv = backGameTv;
    this.backImg = backImg;
    this.background = background;
    this.btContainer = btContainer;
    this.btnCreateRoom = btnCreateRoom;
    this.btnWantCommentTest = btnWantCommentTest;
    this.btnWantDiscuss = btnWantDiscuss;
    this.collectImg = collectImg;
    this.contentNsv = contentNsv;
    this.coordinatorLayout = coordinatorLayout;
    this.detailLl = detailLl;
    this.fabBtn = fabBtn;
    this.flScoreArea = flScoreArea;
    this.gameDetailExitGame = gameDetailExitGame;
    this.gameDetailIntro = gameDetailIntro;
    this.gameDetailRecommend = gameDetailRecommend;
    this.gameDetailReturnGame = gameDetailReturnGame;
    this.gameImg = gameImg;
    this.ivGameHead = ivGameHead;
    this.llBottomTab = llBottomTab;
    this.navLl = navLl;
    this.openBsa = openBsa;
    this.recyclerViewDetail = recyclerViewDetail;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.recyclerViewTag = recyclerViewTag;
    this.rlStartGame = rlStartGame;
    this.rlStartGameAfter = rlStartGameAfter;
    this.roomRelayList = roomRelayList;
    this.shareImg = shareImg;
    this.showTitleLl = showTitleLl;
    this.slyContainer = slyContainer;
    this.slyVideoPlayer = slyVideoPlayer;
    this.sourceTvOne = sourceTvOne;
    this.sourceTvTwo = sourceTvTwo;
    this.stGameDescription = stGameDescription;
    this.stRoomTag = stRoomTag;
    this.tabDetail = tabDetail;
    this.tabDetailContainer = tabDetailContainer;
    this.titleDes = titleDes;
    this.titleStartGame = titleStartGame;
    this.tvCommentTestHint = tvCommentTestHint;
    this.tvCommentTestSum = tvCommentTestSum;
    this.tvDiscussHint = tvDiscussHint;
    this.tvDiscussSum = tvDiscussSum;
    this.tvGameDes = tvGameDes;
    this.tvGameName = tvGameName;
    this.tvGameNameEn = tvGameNameEn;
    this.tvGameSupport = tvGameSupport;
    this.tvRoomHint = tvRoomHint;
    this.tvRoomSum = tvRoomSum;
    this.tvScore = tvScore;
    this.tvSortValue = tvSortValue;
    this.tvStartGame = tvStartGame;
    this.uploadImg = uploadImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind. On the inflate paths that is the top of the inflated
    // layout, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must place getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent after inflation. parent may be
   * null only when attachToParent is false, since the addView call below uses it without a check.
   */
  @NonNull
  public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Given a parent, LayoutInflater still uses it to
    // create matching layout params, and it returns the inflated root rather than the parent,
    // which bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_game_detail_v2, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the layout's own top view; inflating with
      // attachToRoot true would return parent instead.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as one set through setContentView with this
   * layout. rootView must be the layout's top view, because it is cast to FrameLayout at the end.
   */
  @NonNull
  public static ActivityGameDetailV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check below skips the rest of the block, including the return, and lands on
    // the error path with id still holding the id that failed. The only other way out is the
    // successful return.
    missingId: {
      // Ids are read from two R classes, com.valvavia.iyoucloud.R and this package's R. Whichever
      // class it comes from, each id must name a view present in the inflated tree.
      id = com.valvavia.iyoucloud.R.id.back_game_tv;
      // findViewById searches rootView and all its descendants. The generic result is cast to the
      // variable's type here, so a view of the wrong class at this id throws ClassCastException
      // rather than taking the null branch.
      TextView backGameTv = rootView.findViewById(id);
      if (backGameTv == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.background;
      FrameLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // Lookups follow a fixed order, so when several views are missing only the first in this
      // order is reported. For example, if both bt_container and btn_want_discuss are absent, the
      // error names bt_container.
      id = R.id.bt_container;
      FrameLayout btContainer = rootView.findViewById(id);
      if (btContainer == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.btn_create_room;
      Button btnCreateRoom = rootView.findViewById(id);
      if (btnCreateRoom == null) {
        break missingId;
      }

      id = R.id.btn_want_comment_test;
      Button btnWantCommentTest = rootView.findViewById(id);
      if (btnWantCommentTest == null) {
        break missingId;
      }

      id = R.id.btn_want_discuss;
      Button btnWantDiscuss = rootView.findViewById(id);
      if (btnWantDiscuss == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.collect_img;
      ImageView collectImg = rootView.findViewById(id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.content_nsv;
      NestedScrollView contentNsv = rootView.findViewById(id);
      if (contentNsv == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.detail_ll;
      LinearLayout detailLl = rootView.findViewById(id);
      if (detailLl == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.fab_btn;
      FloatingActionButton fabBtn = rootView.findViewById(id);
      if (fabBtn == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.fl_score_area;
      FrameLayout flScoreArea = rootView.findViewById(id);
      if (flScoreArea == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.game_detail_exit_game;
      Button gameDetailExitGame = rootView.findViewById(id);
      if (gameDetailExitGame == null) {
        break missingId;
      }

      id = R.id.game_detail_intro;
      LinearLayout gameDetailIntro = rootView.findViewById(id);
      if (gameDetailIntro == null) {
        break missingId;
      }

      id = R.id.game_detail_recommend;
      LinearLayout gameDetailRecommend = rootView.findViewById(id);
      if (gameDetailRecommend == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.game_detail_return_game;
      Button gameDetailReturnGame = rootView.findViewById(id);
      if (gameDetailReturnGame == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.game_img;
      RoundedImageView gameImg = rootView.findViewById(id);
      if (gameImg == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.iv_game_head;
      ImageView ivGameHead = rootView.findViewById(id);
      if (ivGameHead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tab;
      LinearLayout llBottomTab = rootView.findViewById(id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.nav_ll;
      LinearLayout navLl = rootView.findViewById(id);
      if (navLl == null) {
        break missingId;
      }

      id = R.id.open_bsa;
      // Because openBsa is a plain View, this lookup can fail only when the view is absent, never
      // through a class mismatch.
      View openBsa = rootView.findViewById(id);
      if (openBsa == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.recycler_view_detail;
      HorizontalRecyclerView recyclerViewDetail = rootView.findViewById(id);
      if (recyclerViewDetail == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.recycler_view_recommend;
      // These two lookups accept any RecyclerView, including subclasses, unlike the
      // HorizontalRecyclerView lookup just above.
      RecyclerView recyclerViewRecommend = rootView.findViewById(id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = rootView.findViewById(id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.rl_start_game;
      RelativeLayout rlStartGame = rootView.findViewById(id);
      if (rlStartGame == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.rl_start_game_after;
      LinearLayout rlStartGameAfter = rootView.findViewById(id);
      if (rlStartGameAfter == null) {
        break missingId;
      }

      id = R.id.room_relay_list;
      Button roomRelayList = rootView.findViewById(id);
      if (roomRelayList == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.share_img;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.show_title_ll;
      LinearLayout showTitleLl = rootView.findViewById(id);
      if (showTitleLl == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.sly_container;
      FrameLayout slyContainer = rootView.findViewById(id);
      if (slyContainer == null) {
        break missingId;
      }

      id = R.id.sly_video_player;
      SlyVideoPlayer slyVideoPlayer = rootView.findViewById(id);
      if (slyVideoPlayer == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.source_tv_one;
      TextView sourceTvOne = rootView.findViewById(id);
      if (sourceTvOne == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.source_tv_two;
      TextView sourceTvTwo = rootView.findViewById(id);
      if (sourceTvTwo == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.st_game_description;
      TextView stGameDescription = rootView.findViewById(id);
      if (stGameDescription == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.st_room_tag;
      RelativeLayout stRoomTag = rootView.findViewById(id);
      if (stRoomTag == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tab_detail;
      TabLayout tabDetail = rootView.findViewById(id);
      if (tabDetail == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tab_detail_container;
      FrameLayout tabDetailContainer = rootView.findViewById(id);
      if (tabDetailContainer == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.title_des;
      TextView titleDes = rootView.findViewById(id);
      if (titleDes == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.title_start_game;
      Button titleStartGame = rootView.findViewById(id);
      if (titleStartGame == null) {
        break missingId;
      }

      // Related hint and sum ids come from different R classes: the comment-test pair and
      // tv_discuss_hint use this package's R, while tv_discuss_sum and tv_room_sum use the second
      // one. When ids move between resources, each reference must point at the R class that
      // defines that id.
      id = R.id.tv_comment_test_hint;
      TextView tvCommentTestHint = rootView.findViewById(id);
      if (tvCommentTestHint == null) {
        break missingId;
      }

      id = R.id.tv_comment_test_sum;
      TextView tvCommentTestSum = rootView.findViewById(id);
      if (tvCommentTestSum == null) {
        break missingId;
      }

      id = R.id.tv_discuss_hint;
      TextView tvDiscussHint = rootView.findViewById(id);
      if (tvDiscussHint == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_discuss_sum;
      TextView tvDiscussSum = rootView.findViewById(id);
      if (tvDiscussSum == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_game_des;
      TextView tvGameDes = rootView.findViewById(id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_game_name;
      DrawableText tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_game_name_en;
      TextView tvGameNameEn = rootView.findViewById(id);
      if (tvGameNameEn == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_game_support;
      TextView tvGameSupport = rootView.findViewById(id);
      if (tvGameSupport == null) {
        break missingId;
      }

      id = R.id.tv_room_hint;
      TextView tvRoomHint = rootView.findViewById(id);
      if (tvRoomHint == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_room_sum;
      TextView tvRoomSum = rootView.findViewById(id);
      if (tvRoomSum == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_sort_value;
      TextView tvSortValue = rootView.findViewById(id);
      if (tvSortValue == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tv_start_game;
      TextView tvStartGame = rootView.findViewById(id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.upload_img;
      CircleImageView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView comes last, so a
      // layout whose top view is not a FrameLayout passes all the id checks and then throws
      // ClassCastException here.
      return new ActivityGameDetailV2Binding((FrameLayout) rootView, backGameTv, backImg,
          background, btContainer, btnCreateRoom, btnWantCommentTest, btnWantDiscuss, collectImg,
          contentNsv, coordinatorLayout, detailLl, fabBtn, flScoreArea, gameDetailExitGame,
          gameDetailIntro, gameDetailRecommend, gameDetailReturnGame, gameImg, ivGameHead,
          llBottomTab, navLl, openBsa, recyclerViewDetail, recyclerViewRecommend, recyclerViewTag,
          rlStartGame, rlStartGameAfter, roomRelayList, shareImg, showTitleLl, slyContainer,
          slyVideoPlayer, sourceTvOne, sourceTvTwo, stGameDescription, stRoomTag, tabDetail,
          tabDetailContainer, titleDes, titleStartGame, tvCommentTestHint, tvCommentTestSum,
          tvDiscussHint, tvDiscussSum, tvGameDes, tvGameName, tvGameNameEn, tvGameSupport,
          tvRoomHint, tvRoomSum, tvScore, tvSortValue, tvStartGame, uploadImg, viewPager);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into the
    // package:type/entry form. Example: if tv_room_hint is the first missing view, every earlier
    // lookup passed and id was last set to R.id.tv_room_hint, so the message ends with
    // id/tv_room_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, when the binding is built, gives one message naming the view instead of a
    // later null dereference elsewhere. Nothing has been constructed yet, so no partly filled
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
