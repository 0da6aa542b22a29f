/*
 * Binds the views of the activity_game_detail_v3 layout to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind finds each required view by id below that
 * root and passes them, with the root cast to FrameLayout, to the constructor. The constructor
 * then fills the optional fields through findViewById. A missing required view makes bind throw a
 * NullPointerException naming the first absent id, while a missing optional view only leaves its
 * field null. All fields are final, set once, and point into one inflated tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;
import com.valvavia.sly.android.view.widget.TabLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose one contract is getRoot. Instances come from the static bind or
 * inflate methods, or from the public constructor when a caller has already found every required
 * view itself.
 */
public final class ActivityGameDetailV3Binding implements ViewBinding {
  /**
   * Top view of the inflated tree, and the one getRoot returns. bind casts whatever view it is
   * given to FrameLayout, so the layout's root element must be a FrameLayout or a subclass, or
   * binding ends in a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout archiveCl;

  @NonNull
  public final LinearLayout archiveLl;

  @NonNull
  public final TextView archiveTimeTv;

  @NonNull
  public final ImageView archiveTypeImg;

  @NonNull
  public final TextView archiveTypeTv;

  @NonNull
  public final ImageView backImg;

  /**
   * Found by id among the root's descendants, never matched against the root itself, so this is a
   * different view from rootView even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final ImageView emptyBackImg;

  @NonNull
  public final FloatingActionButton fabBtn;

  @NonNull
  public final FrameLayout flScoreArea;

  @NonNull
  public final TextView gameDetailCommentCount;

  @NonNull
  public final LinearLayout gameDetailCommentHeader;

  @NonNull
  public final ImageView gameDetailCommentMore;

  @NonNull
  public final LinearLayout gameDetailCommentView;

  @NonNull
  public final FrameLayout gameDetailEmpty;

  @NonNull
  public final Button gameDetailExitGame;

  @NonNull
  public final LinearLayout gameDetailIntro;

  @NonNull
  public final LinearLayout gameDetailRecommend;

  @NonNull
  public final Button gameDetailReturnGame;

  /**
   * Typed as the library's RoundedImageView rather than ImageView, so the view with id game_img
   * must be of that class or a subclass, or bind's typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView gameImg;

  @NonNull
  public final ImageView ivMarketTitle;

  @NonNull
  public final FrameLayout leContent;

  @NonNull
  public final TextView leCount;

  @NonNull
  public final ImageView leExplanation;

  @NonNull
  public final ImageView leMore;

  @NonNull
  public final LinearLayoutCompat leTitle;

  @NonNull
  public final LinearLayoutCompat leWan;

  @NonNull
  public final LinearLayout llChangelog;

  @NonNull
  public final LinearLayout llMaintainGame;

  @NonNull
  public final LinearLayout llMaintainNotice;

  @NonNull
  public final LinearLayout navLl;

  @NonNull
  public final RecyclerView recyclerViewComment;

  /**
   * Declared with the app's HorizontalRecyclerView type, unlike the three plain RecyclerView
   * fields, so the layout must use that class for recycler_view_detail.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewDetail;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final RecyclerView recyclerViewTag;

  /**
   * Typed with the Banner class from com.youth.banner, so the view with id riv_market_ad must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final Banner rivMarketAd;

  /**
   * A TextView although its name shares the prefix of the RelativeLayout fields beside it. The
   * declared types here, not the name prefixes, tell which widget methods are available.
   */
  @NonNull
  public final TextView rlGameAccountBind;

  @NonNull
  public final TextView rlGameAccountBindShort;

  @NonNull
  public final RelativeLayout rlGameAccountHelp;

  @NonNull
  public final RelativeLayout rlGameAccountHelpShort;

  @NonNull
  public final RelativeLayout rlGameVersions;

  @NonNull
  public final LinearLayout rlGameVersionsAccount;

  @NonNull
  public final RelativeLayout rlGameVersionsShort;

  /**
   * Also a TextView, like rlGameAccountBind and rlUserGameTimeText, despite sharing their prefix
   * with layout fields.
   */
  @NonNull
  public final TextView rlReserveGame;

  @NonNull
  public final RelativeLayout rlStartGame;

  @NonNull
  public final LinearLayout rlStartGameAfter;

  @NonNull
  public final LinearLayout rlStartGameV2;

  @NonNull
  public final TextView rlUserGameTimeText;

  @NonNull
  public final LinearLayout rlUserGameTimeView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView shortcut;

  @NonNull
  public final LinearLayout showTitleLl;

  @NonNull
  public final TextView sourceTvOne;

  @NonNull
  public final TextView sourceTvTwo;

  @NonNull
  public final LinearLayout sourceTvView;

  @NonNull
  public final TextView stGameDescription;

  @NonNull
  public final SwitchCompat switchMaintainNotice;

  /**
   * Uses the app's own TabLayout from com.valvavia.sly.android.view.widget, not the Material
   * Components class, so calls on it must match that class's methods. tabDetailTwo has the same
   * type.
   */
  @NonNull
  public final TabLayout tabDetail;

  @NonNull
  public final FrameLayout tabDetailContainer;

  @NonNull
  public final FrameLayout tabDetailContainerTwo;

  @NonNull
  public final TabLayout tabDetailTwo;

  @NonNull
  public final TextView titleDes;

  @NonNull
  public final Button titleStartGame;

  @NonNull
  public final TextView tvChangelog;

  @NonNull
  public final TextView tvChangelogDate;

  @NonNull
  public final TextView tvGameDes;

  /**
   * Declared as a LinearLayout despite the tv prefix, so it offers no TextView methods such as
   * setText.
   */
  @NonNull
  public final LinearLayout tvGameName;

  @NonNull
  public final TextView tvGameNameContent;

  @NonNull
  public final TextView tvGameNameEn;

  @NonNull
  public final TextView tvGameSupport;

  @NonNull
  public final ImageView tvGameVipImage;

  @NonNull
  public final TextView tvMaintainGame;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSortValue;

  @NonNull
  public final TextView tvSortValueV2;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final TextView tvStartGameV2;

  @NonNull
  public final CircleImageView uploadImg;

  /**
   * Last required field and the last view bind checks, so a layout missing only this view passes
   * every other lookup before bind fails.
   */
  @NonNull
  public final ViewPager2 viewPager;

  // Views of the screen that the given layout may leave out; null where it does.
  @Nullable
  public final LinearLayout barExpandLayout;

  @Nullable
  public final ImageView ivMarketEntry;

  @Nullable
  public final LinearLayout layoutArchive;

  @Nullable
  public final LinearLayout layoutStartNew;

  @Nullable
  public final ImageView marketIcon;

  @Nullable
  public final LinearLayout newAtEndLayout;

  /**
   * Named toolbar but filled from R.id.game_detail_toolbar, so searching the layout for that id,
   * not for toolbar, finds the view behind this field.
   */
  @Nullable
  public final FrameLayout toolbar;

  @Nullable
  public final TextView tvBottomAction;

  @Nullable
  public final TextView tvRankTip;

  @Nullable
  public final TextView tvRankTipTop;

  @Nullable
  public final FrameLayout viewTitleBar;

  /**
   * Stores the required views exactly as passed, without checking them for null, so only bind
   * guarantees they are present. The optional fields are then found by searching rootView. A
   * caller using this constructor directly must therefore pass a rootView that already holds the
   * whole layout for those fields to be non-null.
   */
  public ActivityGameDetailV3Binding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout archiveCl,
      @NonNull LinearLayout archiveLl, @NonNull TextView archiveTimeTv,
      @NonNull ImageView archiveTypeImg, @NonNull TextView archiveTypeTv,
      @NonNull ImageView backImg, @NonNull FrameLayout background, @NonNull ImageView collectImg,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout detailLl,
      @NonNull ImageView emptyBackImg, @NonNull FloatingActionButton fabBtn,
      @NonNull FrameLayout flScoreArea, @NonNull TextView gameDetailCommentCount,
      @NonNull LinearLayout gameDetailCommentHeader, @NonNull ImageView gameDetailCommentMore,
      @NonNull LinearLayout gameDetailCommentView, @NonNull FrameLayout gameDetailEmpty,
      @NonNull Button gameDetailExitGame, @NonNull LinearLayout gameDetailIntro,
      @NonNull LinearLayout gameDetailRecommend, @NonNull Button gameDetailReturnGame,
      @NonNull RoundedImageView gameImg, @NonNull ImageView ivMarketTitle,
      @NonNull FrameLayout leContent, @NonNull TextView leCount, @NonNull ImageView leExplanation,
      @NonNull ImageView leMore, @NonNull LinearLayoutCompat leTitle,
      @NonNull LinearLayoutCompat leWan, @NonNull LinearLayout llChangelog,
      @NonNull LinearLayout llMaintainGame, @NonNull LinearLayout llMaintainNotice,
      @NonNull LinearLayout navLl, @NonNull RecyclerView recyclerViewComment,
      @NonNull HorizontalRecyclerView recyclerViewDetail,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull RecyclerView recyclerViewTag,
      @NonNull Banner rivMarketAd, @NonNull TextView rlGameAccountBind,
      @NonNull TextView rlGameAccountBindShort, @NonNull RelativeLayout rlGameAccountHelp,
      @NonNull RelativeLayout rlGameAccountHelpShort, @NonNull RelativeLayout rlGameVersions,
      @NonNull LinearLayout rlGameVersionsAccount, @NonNull RelativeLayout rlGameVersionsShort,
      @NonNull TextView rlReserveGame, @NonNull RelativeLayout rlStartGame,
      @NonNull LinearLayout rlStartGameAfter, @NonNull LinearLayout rlStartGameV2,
      @NonNull TextView rlUserGameTimeText, @NonNull LinearLayout rlUserGameTimeView,
      @NonNull ImageView shareImg, @NonNull ImageView shortcut, @NonNull LinearLayout showTitleLl,
      @NonNull TextView sourceTvOne, @NonNull TextView sourceTvTwo,
      @NonNull LinearLayout sourceTvView, @NonNull TextView stGameDescription,
      @NonNull SwitchCompat switchMaintainNotice, @NonNull TabLayout tabDetail,
      @NonNull FrameLayout tabDetailContainer, @NonNull FrameLayout tabDetailContainerTwo,
      @NonNull TabLayout tabDetailTwo, @NonNull TextView titleDes, @NonNull Button titleStartGame,
      @NonNull TextView tvChangelog, @NonNull TextView tvChangelogDate,
      @NonNull TextView tvGameDes, @NonNull LinearLayout tvGameName,
      @NonNull TextView tvGameNameContent, @NonNull TextView tvGameNameEn,
      @NonNull TextView tvGameSupport, @NonNull ImageView tvGameVipImage,
      @NonNull TextView tvMaintainGame, @NonNull TextView tvScore, @NonNull TextView tvSortValue,
      @NonNull TextView tvSortValueV2, @NonNull TextView tvStartGame,
      @NonNull TextView tvStartGameV2, @NonNull CircleImageView uploadImg,
      @NonNull ViewPager2 viewPager) {
    // Required fields are stored first. The optional lookups further down read only rootView, so
    // they do not depend on this order.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.archiveCl = archiveCl;
    this.archiveLl = archiveLl;
    this.archiveTimeTv = archiveTimeTv;
    this.archiveTypeImg = archiveTypeImg;
    this.archiveTypeTv = archiveTypeTv;
    this.backImg = backImg;
    this.background = background;
    this.collectImg = collectImg;
    this.coordinatorLayout = coordinatorLayout;
    this.detailLl = detailLl;
    this.emptyBackImg = emptyBackImg;
    this.fabBtn = fabBtn;
    this.flScoreArea = flScoreArea;
    this.gameDetailCommentCount = gameDetailCommentCount;
    this.gameDetailCommentHeader = gameDetailCommentHeader;
    this.gameDetailCommentMore = gameDetailCommentMore;
    this.gameDetailCommentView = gameDetailCommentView;
    this.gameDetailEmpty = gameDetailEmpty;
    this.gameDetailExitGame = gameDetailExitGame;
    this.gameDetailIntro = gameDetailIntro;
    this.gameDetailRecommend = gameDetailRecommend;
    this.gameDetailReturnGame = gameDetailReturnGame;
    this.gameImg = gameImg;
    this.ivMarketTitle = ivMarketTitle;
    this.leContent = leContent;
    this.leCount = leCount;
    this.leExplanation = leExplanation;
    this.leMore = leMore;
    this.leTitle = leTitle;
    this.leWan = leWan;
    this.llChangelog = llChangelog;
    this.llMaintainGame = llMaintainGame;
    this.llMaintainNotice = llMaintainNotice;
    this.navLl = navLl;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewDetail = recyclerViewDetail;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.recyclerViewTag = recyclerViewTag;
    this.rivMarketAd = rivMarketAd;
    this.rlGameAccountBind = rlGameAccountBind;
    this.rlGameAccountBindShort = rlGameAccountBindShort;
    this.rlGameAccountHelp = rlGameAccountHelp;
    this.rlGameAccountHelpShort = rlGameAccountHelpShort;
    this.rlGameVersions = rlGameVersions;
    this.rlGameVersionsAccount = rlGameVersionsAccount;
    this.rlGameVersionsShort = rlGameVersionsShort;
    this.rlReserveGame = rlReserveGame;
    this.rlStartGame = rlStartGame;
    this.rlStartGameAfter = rlStartGameAfter;
    this.rlStartGameV2 = rlStartGameV2;
    this.rlUserGameTimeText = rlUserGameTimeText;
    this.rlUserGameTimeView = rlUserGameTimeView;
    this.shareImg = shareImg;
    this.shortcut = shortcut;
    this.showTitleLl = showTitleLl;
    this.sourceTvOne = sourceTvOne;
    this.sourceTvTwo = sourceTvTwo;
    this.sourceTvView = sourceTvView;
    this.stGameDescription = stGameDescription;
    this.switchMaintainNotice = switchMaintainNotice;
    this.tabDetail = tabDetail;
    this.tabDetailContainer = tabDetailContainer;
    this.tabDetailContainerTwo = tabDetailContainerTwo;
    this.tabDetailTwo = tabDetailTwo;
    this.titleDes = titleDes;
    this.titleStartGame = titleStartGame;
    this.tvChangelog = tvChangelog;
    this.tvChangelogDate = tvChangelogDate;
    this.tvGameDes = tvGameDes;
    this.tvGameName = tvGameName;
    this.tvGameNameContent = tvGameNameContent;
    this.tvGameNameEn = tvGameNameEn;
    this.tvGameSupport = tvGameSupport;
    this.tvGameVipImage = tvGameVipImage;
    this.tvMaintainGame = tvMaintainGame;
    this.tvScore = tvScore;
    this.tvSortValue = tvSortValue;
    this.tvSortValueV2 = tvSortValueV2;
    this.tvStartGame = tvStartGame;
    this.tvStartGameV2 = tvStartGameV2;
    this.uploadImg = uploadImg;
    this.viewPager = viewPager;
    // findViewById searches rootView and all its descendants and returns null when no view carries
    // the id, which is what lets these fields stay null when the layout lacks the view. The
    // implicit cast still throws ClassCastException if a view with the id exists but has another
    // class.
    this.barExpandLayout = rootView.findViewById(R.id.bar_expand_layout);
    this.ivMarketEntry = rootView.findViewById(R.id.iv_market_entry);
    this.layoutArchive = rootView.findViewById(R.id.layout_archive);
    this.layoutStartNew = rootView.findViewById(R.id.layout_start_new);
    this.marketIcon = rootView.findViewById(R.id.market_icon);
    this.newAtEndLayout = rootView.findViewById(R.id.new_at_end_layout);
    this.toolbar = rootView.findViewById(R.id.game_detail_toolbar);
    this.tvBottomAction = rootView.findViewById(R.id.tv_bottom_action);
    this.tvRankTip = rootView.findViewById(R.id.tv_rank_tip);
    this.tvRankTipTop = rootView.findViewById(R.id.tv_rank_tip_top);
    this.viewTitleBar = rootView.findViewById(R.id.view_title_bar);
  }

  /**
   * Returns the FrameLayout passed to the constructor. It is non-null whenever the binding came
   * from bind, which only builds a binding after casting the root it was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_width, layout_height and other layout attributes of the
   * root element are not turned into LayoutParams. Pass a parent through the three-argument
   * overload when those attributes matter.
   */
  @NonNull
  public static ActivityGameDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which never reaches addView, so this overload needs
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies LayoutParams for the
    // root, and attaching happens below through addView, so the inflated root rather than the
    // parent is what gets bound.
    View root = inflater.inflate(R.layout.activity_game_detail_v3, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing required view
    // the inflated tree stays attached to parent.
    return bind(root);
  }

  /**
   * Resolves the required views one at a time in a fixed order, each into a local, and builds the
   * binding only once all are found. No partly filled binding is ever returned: the result is
   * either complete or an exception.
   */
  @NonNull
  public static ActivityGameDetailV3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break and can
    // be turned into a name for the error message.
    int id;
    // break missingId jumps straight to the error path after the block. The block ends in a
    // return, so nothing reaches that path on success.
    missingId: {
      // Order matters only for reporting. With both appbar_layout and view_pager absent, this
      // first check breaks out and the exception names appbar_layout, not view_pager.
      id = R.id.appbar_layout;
      // findChildViewById returns null at once when rootView is not a ViewGroup, so such a root is
      // reported as missing appbar_layout. Otherwise it searches the children of rootView, not
      // rootView itself. Its generic return type makes this assignment a cast, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.archive_cl;
      ConstraintLayout archiveCl = ViewBindings.findChildViewById(rootView, id);
      if (archiveCl == null) {
        break missingId;
      }

      id = R.id.archive_ll;
      LinearLayout archiveLl = ViewBindings.findChildViewById(rootView, id);
      if (archiveLl == null) {
        break missingId;
      }

      id = R.id.archive_time_tv;
      TextView archiveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveTimeTv == null) {
        break missingId;
      }

      id = R.id.archive_type_img;
      ImageView archiveTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (archiveTypeImg == null) {
        break missingId;
      }

      id = R.id.archive_type_tv;
      TextView archiveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveTypeTv == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detail_ll;
      LinearLayout detailLl = ViewBindings.findChildViewById(rootView, id);
      if (detailLl == null) {
        break missingId;
      }

      id = R.id.empty_back_img;
      ImageView emptyBackImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackImg == null) {
        break missingId;
      }

      id = R.id.fab_btn;
      FloatingActionButton fabBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabBtn == null) {
        break missingId;
      }

      id = R.id.fl_score_area;
      FrameLayout flScoreArea = ViewBindings.findChildViewById(rootView, id);
      if (flScoreArea == null) {
        break missingId;
      }

      id = R.id.game_detail_comment_count;
      TextView gameDetailCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailCommentCount == null) {
        break missingId;
      }

      id = R.id.game_detail_comment_header;
      LinearLayout gameDetailCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailCommentHeader == null) {
        break missingId;
      }

      id = R.id.game_detail_comment_more;
      ImageView gameDetailCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailCommentMore == null) {
        break missingId;
      }

      id = R.id.game_detail_comment_view;
      LinearLayout gameDetailCommentView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailCommentView == null) {
        break missingId;
      }

      // Presence is all that is checked. A view hidden with visibility GONE is still found and
      // bound, so visibility has no effect on whether bind succeeds.
      id = R.id.game_detail_empty;
      FrameLayout gameDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailEmpty == null) {
        break missingId;
      }

      id = R.id.game_detail_exit_game;
      Button gameDetailExitGame = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailExitGame == null) {
        break missingId;
      }

      id = R.id.game_detail_intro;
      LinearLayout gameDetailIntro = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailIntro == null) {
        break missingId;
      }

      id = R.id.game_detail_recommend;
      LinearLayout gameDetailRecommend = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailRecommend == null) {
        break missingId;
      }

      id = R.id.game_detail_return_game;
      Button gameDetailReturnGame = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailReturnGame == null) {
        break missingId;
      }

      id = R.id.game_img;
      RoundedImageView gameImg = ViewBindings.findChildViewById(rootView, id);
      if (gameImg == null) {
        break missingId;
      }

      id = R.id.iv_market_title;
      ImageView ivMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketTitle == null) {
        break missingId;
      }

      id = R.id.le_content;
      FrameLayout leContent = ViewBindings.findChildViewById(rootView, id);
      if (leContent == null) {
        break missingId;
      }

      id = R.id.le_count;
      TextView leCount = ViewBindings.findChildViewById(rootView, id);
      if (leCount == null) {
        break missingId;
      }

      id = R.id.le_explanation;
      ImageView leExplanation = ViewBindings.findChildViewById(rootView, id);
      if (leExplanation == null) {
        break missingId;
      }

      id = R.id.le_more;
      ImageView leMore = ViewBindings.findChildViewById(rootView, id);
      if (leMore == null) {
        break missingId;
      }

      id = R.id.le_title;
      LinearLayoutCompat leTitle = ViewBindings.findChildViewById(rootView, id);
      if (leTitle == null) {
        break missingId;
      }

      id = R.id.le_wan;
      LinearLayoutCompat leWan = ViewBindings.findChildViewById(rootView, id);
      if (leWan == null) {
        break missingId;
      }

      id = R.id.ll_changelog;
      LinearLayout llChangelog = ViewBindings.findChildViewById(rootView, id);
      if (llChangelog == null) {
        break missingId;
      }

      id = R.id.ll_maintain_game;
      LinearLayout llMaintainGame = ViewBindings.findChildViewById(rootView, id);
      if (llMaintainGame == null) {
        break missingId;
      }

      id = R.id.ll_maintain_notice;
      LinearLayout llMaintainNotice = ViewBindings.findChildViewById(rootView, id);
      if (llMaintainNotice == null) {
        break missingId;
      }

      id = R.id.nav_ll;
      LinearLayout navLl = ViewBindings.findChildViewById(rootView, id);
      if (navLl == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment;
      RecyclerView recyclerViewComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      // recycler_view_detail must be a HorizontalRecyclerView. A plain RecyclerView under that id
      // throws ClassCastException at this assignment, before the null check can report it.
      id = R.id.recycler_view_detail;
      HorizontalRecyclerView recyclerViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetail == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.riv_market_ad;
      Banner rivMarketAd = ViewBindings.findChildViewById(rootView, id);
      if (rivMarketAd == null) {
        break missingId;
      }

      id = R.id.rl_game_account_bind;
      TextView rlGameAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (rlGameAccountBind == null) {
        break missingId;
      }

      id = R.id.rl_game_account_bind_short;
      TextView rlGameAccountBindShort = ViewBindings.findChildViewById(rootView, id);
      if (rlGameAccountBindShort == null) {
        break missingId;
      }

      id = R.id.rl_game_account_help;
      RelativeLayout rlGameAccountHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlGameAccountHelp == null) {
        break missingId;
      }

      id = R.id.rl_game_account_help_short;
      RelativeLayout rlGameAccountHelpShort = ViewBindings.findChildViewById(rootView, id);
      if (rlGameAccountHelpShort == null) {
        break missingId;
      }

      id = R.id.rl_game_versions;
      RelativeLayout rlGameVersions = ViewBindings.findChildViewById(rootView, id);
      if (rlGameVersions == null) {
        break missingId;
      }

      id = R.id.rl_game_versions_account;
      LinearLayout rlGameVersionsAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlGameVersionsAccount == null) {
        break missingId;
      }

      id = R.id.rl_game_versions_short;
      RelativeLayout rlGameVersionsShort = ViewBindings.findChildViewById(rootView, id);
      if (rlGameVersionsShort == null) {
        break missingId;
      }

      id = R.id.rl_reserve_game;
      TextView rlReserveGame = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveGame == null) {
        break missingId;
      }

      id = R.id.rl_start_game;
      RelativeLayout rlStartGame = ViewBindings.findChildViewById(rootView, id);
      if (rlStartGame == null) {
        break missingId;
      }

      id = R.id.rl_start_game_after;
      LinearLayout rlStartGameAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlStartGameAfter == null) {
        break missingId;
      }

      id = R.id.rl_start_game_v2;
      LinearLayout rlStartGameV2 = ViewBindings.findChildViewById(rootView, id);
      if (rlStartGameV2 == null) {
        break missingId;
      }

      id = R.id.rl_user_game_time_text;
      TextView rlUserGameTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGameTimeText == null) {
        break missingId;
      }

      id = R.id.rl_user_game_time_view;
      LinearLayout rlUserGameTimeView = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGameTimeView == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shortcut;
      ImageView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.show_title_ll;
      LinearLayout showTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (showTitleLl == null) {
        break missingId;
      }

      id = R.id.source_tv_one;
      TextView sourceTvOne = ViewBindings.findChildViewById(rootView, id);
      if (sourceTvOne == null) {
        break missingId;
      }

      id = R.id.source_tv_two;
      TextView sourceTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (sourceTvTwo == null) {
        break missingId;
      }

      id = R.id.source_tv_view;
      LinearLayout sourceTvView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTvView == null) {
        break missingId;
      }

      id = R.id.st_game_description;
      TextView stGameDescription = ViewBindings.findChildViewById(rootView, id);
      if (stGameDescription == null) {
        break missingId;
      }

      id = R.id.switch_maintain_notice;
      SwitchCompat switchMaintainNotice = ViewBindings.findChildViewById(rootView, id);
      if (switchMaintainNotice == null) {
        break missingId;
      }

      // tab_detail must be an instance of the app's TabLayout class. The same holds for
      // tab_detail_two further down.
      id = R.id.tab_detail;
      TabLayout tabDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabDetail == null) {
        break missingId;
      }

      id = R.id.tab_detail_container;
      FrameLayout tabDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailContainer == null) {
        break missingId;
      }

      id = R.id.tab_detail_container_two;
      FrameLayout tabDetailContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailContainerTwo == null) {
        break missingId;
      }

      id = R.id.tab_detail_two;
      TabLayout tabDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailTwo == null) {
        break missingId;
      }

      id = R.id.title_des;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      id = R.id.title_start_game;
      Button titleStartGame = ViewBindings.findChildViewById(rootView, id);
      if (titleStartGame == null) {
        break missingId;
      }

      id = R.id.tv_changelog;
      TextView tvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelog == null) {
        break missingId;
      }

      id = R.id.tv_changelog_date;
      TextView tvChangelogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelogDate == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView tvGameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDes == null) {
        break missingId;
      }

      // Must be a LinearLayout even though most other tv_ ids here resolve to TextViews.
      id = R.id.tv_game_name;
      LinearLayout tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_name_content;
      TextView tvGameNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNameContent == null) {
        break missingId;
      }

      id = R.id.tv_game_name_en;
      TextView tvGameNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNameEn == null) {
        break missingId;
      }

      id = R.id.tv_game_support;
      TextView tvGameSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSupport == null) {
        break missingId;
      }

      id = R.id.tv_game_vip_image;
      ImageView tvGameVipImage = ViewBindings.findChildViewById(rootView, id);
      if (tvGameVipImage == null) {
        break missingId;
      }

      id = R.id.tv_maintain_game;
      TextView tvMaintainGame = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainGame == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sort_value;
      TextView tvSortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSortValue == null) {
        break missingId;
      }

      id = R.id.tv_sort_value_v2;
      TextView tvSortValueV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSortValueV2 == null) {
        break missingId;
      }

      id = R.id.tv_start_game;
      TextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = R.id.tv_start_game_v2;
      TextView tvStartGameV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGameV2 == null) {
        break missingId;
      }

      // CircleImageView comes from the de.hdodenhof library. A plain ImageView under upload_img
      // would fail the cast rather than count as missing.
      id = R.id.upload_img;
      CircleImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local above is non-null, which is what the
      // @NonNull annotations on the constructor parameters rely on.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is the last check bind makes. A rootView that holds every required view but is
      // not a FrameLayout fails here with ClassCastException. The constructor then also runs the
      // optional findViewById lookups on the same root.
      return new ActivityGameDetailV3Binding((FrameLayout) rootView, appbarLayout, archiveCl,
          archiveLl, archiveTimeTv, archiveTypeImg, archiveTypeTv, backImg, background, collectImg,
          coordinatorLayout, detailLl, emptyBackImg, fabBtn, flScoreArea, gameDetailCommentCount,
          gameDetailCommentHeader, gameDetailCommentMore, gameDetailCommentView, gameDetailEmpty,
          gameDetailExitGame, gameDetailIntro, gameDetailRecommend, gameDetailReturnGame, gameImg,
          ivMarketTitle, leContent, leCount, leExplanation, leMore, leTitle, leWan, llChangelog,
          llMaintainGame, llMaintainNotice, navLl, recyclerViewComment, recyclerViewDetail,
          recyclerViewRecommend, recyclerViewTag, rivMarketAd, rlGameAccountBind, rlGameAccountBindShort,
          rlGameAccountHelp, rlGameAccountHelpShort, rlGameVersions, rlGameVersionsAccount,
          rlGameVersionsShort, rlReserveGame, rlStartGame, rlStartGameAfter, rlStartGameV2,
          rlUserGameTimeText, rlUserGameTimeView, shareImg, shortcut, showTitleLl, sourceTvOne,
          sourceTvTwo, sourceTvView, stGameDescription, switchMaintainNotice, tabDetail,
          tabDetailContainer, tabDetailContainerTwo, tabDetailTwo, titleDes, titleStartGame,
          tvChangelog, tvChangelogDate, tvGameDes, tvGameName, tvGameNameContent, tvGameNameEn,
          tvGameSupport, tvGameVipImage, tvMaintainGame, tvScore, tvSortValue, tvSortValueV2,
          tvStartGame, tvStartGameV2, uploadImg, viewPager);
    }
    // getResourceName turns the failing id into its full resource name in package:type/entry form.
    // The message then shows a name ending in id/view_pager, for example, rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to recover from a layout lacking
    // a required view has to catch that type. concat builds the message from the fixed prefix and
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
