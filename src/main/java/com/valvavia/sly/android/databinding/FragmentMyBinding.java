/*
 * Holds typed references to the views of the fragment_my layout that the class lists, so a screen
 * can reach them without its own lookups. The static inflate methods build the view tree from
 * R.layout.fragment_my and hand its root to bind. bind resolves each child by its R.id in a fixed
 * order and passes all the results to the constructor in one call. bind returns only once every
 * listed child is found; the first absent id ends the search and becomes a NullPointerException
 * naming that resource. The root must be a SmartRefreshLayout, and the object exposes it twice, as
 * rootView and as refreshLayout, with only final fields and no other state.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.GameRecordView;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so getRoot can hand the top view of the tree to code that accepts any
 * binding.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, and the same object that bind casts to fill refreshLayout; holding
   * it keeps the whole tree reachable for as long as the binding is.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Typed as the app's Avatar widget; bind assigns whatever view carries R.id.avatar to this type,
   * so the layout must declare that class for the id.
   */
  @NonNull
  public final Avatar avatar;

  /**
   * Resolved from R.id.content_ll, not from an id that mirrors the field name, so searching the
   * layout for content_layout will not find it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout fansGroup;

  /**
   * The binding only holds this RecyclerView; setting its adapter and layout manager is left to
   * the code that uses the binding.
   */
  @NonNull
  public final RecyclerView functions;

  @NonNull
  public final GameRecordView gameRecordView;

  /**
   * Resolved from R.id.hsv_member_day_night_play; the field name does not mirror that id.
   */
  @NonNull
  public final HorizontalScrollView memberDayNightScroll;

  /**
   * Four container and text pairs follow (collect, fans, friends, like). Each LinearLayout has its
   * own TextView that bind looks up separately by its own id, not through the container.
   */
  @NonNull
  public final LinearLayout itemCollect;

  @NonNull
  public final TextView itemCollectText;

  @NonNull
  public final LinearLayout itemFans;

  @NonNull
  public final TextView itemFansText;

  @NonNull
  public final LinearLayout itemFriends;

  @NonNull
  public final TextView itemFriendsText;

  @NonNull
  public final LinearLayout itemLike;

  @NonNull
  public final TextView itemLikeText;

  /**
   * Typed as Banner despite the iv prefix; the lookup for R.id.iv_ad requires a Banner there, and
   * an ImageView with that id would fail the assignment.
   */
  @NonNull
  public final Banner ivAd;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final ImageView ivMemberLevelIdentifyLong;

  @NonNull
  public final ImageView ivMemberLevelIdentifyShort;

  @NonNull
  public final ImageView ivMoneyRightRow;

  @NonNull
  public final ImageView ivNewSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUseridCopyTag;

  @NonNull
  public final LinearLayout llGrowthValue;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llMemberContentViewTop;

  @NonNull
  public final LinearLayout llNeedLoginIn;

  @NonNull
  public final LinearLayout llPersonalAssets;

  @NonNull
  public final TextView myBottomView;

  @NonNull
  public final TextView myCoinTv;

  /**
   * Hours and minutes each come as a value TextView plus a separate unit TextView, four fields
   * with four lookups, so a value and its unit label are set independently.
   */
  @NonNull
  public final TextView myGameHour;

  @NonNull
  public final TextView myGameHourUnit;

  @NonNull
  public final TextView myGameMinute;

  @NonNull
  public final TextView myGameMinuteUnit;

  @NonNull
  public final TextView myYdTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout nicknameView;

  @NonNull
  public final ImageView personMainPress;

  /**
   * Three medal image slots with one id each, numbered 0 to 2; the binding offers no array, so
   * code that walks them must name all three fields.
   */
  @NonNull
  public final ImageView personMedal0;

  @NonNull
  public final ImageView personMedal1;

  @NonNull
  public final ImageView personMedal2;

  /**
   * Typed as the app's DrawableText. Its companion personMedalMyContainer is a LinearLayoutCompat,
   * not a plain LinearLayout, so that container field and the other LinearLayout fields are not
   * interchangeable types.
   */
  @NonNull
  public final DrawableText personMedalMy;

  @NonNull
  public final LinearLayoutCompat personMedalMyContainer;

  @NonNull
  public final RelativeLayout rlCustomerService;

  /**
   * The rl prefix does not fix the type: this field, rlNightContentView and rlMemberContentView
   * are LinearLayouts, the rlMember content title and message are TextViews, and rlSetting and its
   * siblings are RelativeLayouts. The declared type is what each lookup enforces.
   */
  @NonNull
  public final LinearLayout rlDayContentView;

  @NonNull
  public final TextView rlMemberContentMessage;

  @NonNull
  public final TextView rlMemberContentTitle;

  @NonNull
  public final LinearLayout rlMemberContentView;

  @NonNull
  public final RelativeLayout rlMemberJump;

  @NonNull
  public final LinearLayout rlNightContentView;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSettingAbout;

  @NonNull
  public final RelativeLayout rlSettingTest;

  @NonNull
  public final ImageView signInImg;

  /**
   * Not a looked-up child: bind fills this by casting rootView, so it is the same object as
   * rootView and the value of getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDayContentMessage;

  @NonNull
  public final TextView tvDayJump;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvMemberDesc;

  @NonNull
  public final TextView tvNightContentMessage;

  @NonNull
  public final TextView tvNightJump;

  @NonNull
  public final TextView tvPrivilegeVip;

  @NonNull
  public final TextView uidTv;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final ImageView userMemberMyhead;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final ImageView vkPadImg;

  /**
   * This field and those after it are looked up last in bind and passed as the final constructor
   * arguments. Their order in the parameter list must keep matching the call in bind.
   */
  @NonNull
  public final ImageView ivMemberBadge;

  @NonNull
  public final ImageView ivMemberCardIdentify;

  @NonNull
  public final ImageView ivMemberIdentify;

  /**
   * A FrameLayout, unlike the other layout_ fields after it, which are LinearLayouts.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutCertification;

  @NonNull
  public final LinearLayout layoutHelpCenter;

  @NonNull
  public final LinearLayout layoutMemberTime;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutRealName;

  @NonNull
  public final LinearLayout layoutWelfare;

  @NonNull
  public final TextView tvMemberExpire;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvQqGroup;

  public FragmentMyBinding(@NonNull SmartRefreshLayout rootView, @NonNull Avatar avatar,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout fansGroup,
      @NonNull RecyclerView functions, @NonNull GameRecordView gameRecordView,
      @NonNull HorizontalScrollView memberDayNightScroll, @NonNull LinearLayout itemCollect,
      @NonNull TextView itemCollectText, @NonNull LinearLayout itemFans,
      @NonNull TextView itemFansText, @NonNull LinearLayout itemFriends,
      @NonNull TextView itemFriendsText, @NonNull LinearLayout itemLike,
      @NonNull TextView itemLikeText, @NonNull Banner ivAd, @NonNull ImageView ivHomeScan,
      @NonNull ImageView ivMemberLevelIdentifyLong, @NonNull ImageView ivMemberLevelIdentifyShort,
      @NonNull ImageView ivMoneyRightRow, @NonNull ImageView ivNewSetting,
      @NonNull ImageView ivSetting, @NonNull ImageView ivUseridCopyTag,
      @NonNull LinearLayout llGrowthValue, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llMemberContentViewTop, @NonNull LinearLayout llNeedLoginIn,
      @NonNull LinearLayout llPersonalAssets, @NonNull TextView myBottomView,
      @NonNull TextView myCoinTv, @NonNull TextView myGameHour, @NonNull TextView myGameHourUnit,
      @NonNull TextView myGameMinute, @NonNull TextView myGameMinuteUnit, @NonNull TextView myYdTv,
      @NonNull TextView nameTv, @NonNull LinearLayout nicknameView,
      @NonNull ImageView personMainPress, @NonNull ImageView personMedal0,
      @NonNull ImageView personMedal1, @NonNull ImageView personMedal2,
      @NonNull DrawableText personMedalMy, @NonNull LinearLayoutCompat personMedalMyContainer,
      @NonNull RelativeLayout rlCustomerService, @NonNull LinearLayout rlDayContentView,
      @NonNull TextView rlMemberContentMessage, @NonNull TextView rlMemberContentTitle,
      @NonNull LinearLayout rlMemberContentView, @NonNull RelativeLayout rlMemberJump,
      @NonNull LinearLayout rlNightContentView, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlSettingAbout, @NonNull RelativeLayout rlSettingTest,
      @NonNull ImageView signInImg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvDayContentMessage, @NonNull TextView tvDayJump,
      @NonNull TextView tvGrowthValue, @NonNull TextView tvMemberDesc,
      @NonNull TextView tvNightContentMessage, @NonNull TextView tvNightJump,
      @NonNull TextView tvPrivilegeVip, @NonNull TextView uidTv, @NonNull ImageView userGender,
      @NonNull ImageView userMemberMyhead, @NonNull TextView userStatus,
      @NonNull ImageView vkPadImg,
      @NonNull ImageView ivMemberBadge, @NonNull ImageView ivMemberCardIdentify, @NonNull ImageView ivMemberIdentify, @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutCertification, @NonNull LinearLayout layoutHelpCenter, @NonNull LinearLayout layoutMemberTime, @NonNull LinearLayout layoutMessage, @NonNull LinearLayout layoutRealName, @NonNull LinearLayout layoutWelfare, @NonNull TextView tvMemberExpire, @NonNull TextView tvMemberName, @NonNull TextView tvQqGroup) {
    // The assignments run in a different order from the parameters. Each is a plain store that
    // depends on no other, so their order has no effect.
    this.rootView = rootView;
    this.ivMemberBadge = ivMemberBadge;
    this.ivMemberCardIdentify = ivMemberCardIdentify;
    this.ivMemberIdentify = ivMemberIdentify;
    this.layoutAd = layoutAd;
    this.layoutCertification = layoutCertification;
    this.layoutHelpCenter = layoutHelpCenter;
    this.layoutMemberTime = layoutMemberTime;
    this.layoutMessage = layoutMessage;
    this.layoutRealName = layoutRealName;
    this.layoutWelfare = layoutWelfare;
    this.tvMemberExpire = tvMemberExpire;
    this.tvMemberName = tvMemberName;
    this.tvQqGroup = tvQqGroup;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.fansGroup = fansGroup;
    this.functions = functions;
    this.gameRecordView = gameRecordView;
    this.memberDayNightScroll = memberDayNightScroll;
    this.itemCollect = itemCollect;
    this.itemCollectText = itemCollectText;
    this.itemFans = itemFans;
    this.itemFansText = itemFansText;
    this.itemFriends = itemFriends;
    this.itemFriendsText = itemFriendsText;
    this.itemLike = itemLike;
    this.itemLikeText = itemLikeText;
    this.ivAd = ivAd;
    this.ivHomeScan = ivHomeScan;
    this.ivMemberLevelIdentifyLong = ivMemberLevelIdentifyLong;
    this.ivMemberLevelIdentifyShort = ivMemberLevelIdentifyShort;
    this.ivMoneyRightRow = ivMoneyRightRow;
    this.ivNewSetting = ivNewSetting;
    this.ivSetting = ivSetting;
    this.ivUseridCopyTag = ivUseridCopyTag;
    this.llGrowthValue = llGrowthValue;
    this.llHead = llHead;
    this.llMemberContentViewTop = llMemberContentViewTop;
    this.llNeedLoginIn = llNeedLoginIn;
    this.llPersonalAssets = llPersonalAssets;
    this.myBottomView = myBottomView;
    this.myCoinTv = myCoinTv;
    this.myGameHour = myGameHour;
    this.myGameHourUnit = myGameHourUnit;
    this.myGameMinute = myGameMinute;
    this.myGameMinuteUnit = myGameMinuteUnit;
    this.myYdTv = myYdTv;
    this.nameTv = nameTv;
    this.nicknameView = nicknameView;
    this.personMainPress = personMainPress;
    this.personMedal0 = personMedal0;
    this.personMedal1 = personMedal1;
    this.personMedal2 = personMedal2;
    this.personMedalMy = personMedalMy;
    this.personMedalMyContainer = personMedalMyContainer;
    this.rlCustomerService = rlCustomerService;
    this.rlDayContentView = rlDayContentView;
    this.rlMemberContentMessage = rlMemberContentMessage;
    this.rlMemberContentTitle = rlMemberContentTitle;
    this.rlMemberContentView = rlMemberContentView;
    this.rlMemberJump = rlMemberJump;
    this.rlNightContentView = rlNightContentView;
    this.rlSetting = rlSetting;
    this.rlSettingAbout = rlSettingAbout;
    this.rlSettingTest = rlSettingTest;
    this.signInImg = signInImg;
    this.refreshLayout = refreshLayout;
    this.tvDayContentMessage = tvDayContentMessage;
    this.tvDayJump = tvDayJump;
    this.tvGrowthValue = tvGrowthValue;
    this.tvMemberDesc = tvMemberDesc;
    this.tvNightContentMessage = tvNightContentMessage;
    this.tvNightJump = tvNightJump;
    this.tvPrivilegeVip = tvPrivilegeVip;
    this.uidTv = uidTv;
    this.userGender = userGender;
    this.userMemberMyhead = userMemberMyhead;
    this.userStatus = userStatus;
    this.vkPadImg = vkPadImg;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers can use the refresh
   * layout's own methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root's layout_ attributes get no LayoutParams, and
   * the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent produce LayoutParams for the root while leaving
    // the attach step to the check below, so both paths hand the same root to bind.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the LayoutParams made during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a SmartRefreshLayout and whose descendants carry all the
   * listed ids, whether or not it came from inflate. Each typed local takes the found view through
   * a cast, so a view of the wrong class under a correct id fails with ClassCastException, not
   * with the missing-view error below.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set, without nesting the checks. The only normal exit is the return inside the block.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the view that was just not
      // found. For example, if avatar is present but content_ll is absent, the second check breaks
      // with id equal to R.id.content_ll, and the message names that id.
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView and returns null, rather than
      // throwing, when none has the id; that null is what sends control to the break.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fans_group;
      FrameLayout fansGroup = ViewBindings.findChildViewById(rootView, id);
      if (fansGroup == null) {
        break missingId;
      }

      id = R.id.functions;
      RecyclerView functions = ViewBindings.findChildViewById(rootView, id);
      if (functions == null) {
        break missingId;
      }

      id = R.id.game_record_view;
      GameRecordView gameRecordView = ViewBindings.findChildViewById(rootView, id);
      if (gameRecordView == null) {
        break missingId;
      }

      id = R.id.hsv_member_day_night_play;
      HorizontalScrollView memberDayNightScroll = ViewBindings.findChildViewById(rootView, id);
      if (memberDayNightScroll == null) {
        break missingId;
      }

      id = R.id.item_collect;
      LinearLayout itemCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemCollect == null) {
        break missingId;
      }

      id = R.id.item_collect_text;
      TextView itemCollectText = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectText == null) {
        break missingId;
      }

      id = R.id.item_fans;
      LinearLayout itemFans = ViewBindings.findChildViewById(rootView, id);
      if (itemFans == null) {
        break missingId;
      }

      id = R.id.item_fans_text;
      TextView itemFansText = ViewBindings.findChildViewById(rootView, id);
      if (itemFansText == null) {
        break missingId;
      }

      id = R.id.item_friends;
      LinearLayout itemFriends = ViewBindings.findChildViewById(rootView, id);
      if (itemFriends == null) {
        break missingId;
      }

      id = R.id.item_friends_text;
      TextView itemFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsText == null) {
        break missingId;
      }

      id = R.id.item_like;
      LinearLayout itemLike = ViewBindings.findChildViewById(rootView, id);
      if (itemLike == null) {
        break missingId;
      }

      id = R.id.item_like_text;
      TextView itemLikeText = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeText == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      Banner ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_home_scan;
      ImageView ivHomeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeScan == null) {
        break missingId;
      }

      id = R.id.iv_member_level_identify_long;
      ImageView ivMemberLevelIdentifyLong = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberLevelIdentifyLong == null) {
        break missingId;
      }

      id = R.id.iv_member_level_identify_short;
      ImageView ivMemberLevelIdentifyShort = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberLevelIdentifyShort == null) {
        break missingId;
      }

      id = R.id.iv_money_right_row;
      ImageView ivMoneyRightRow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyRightRow == null) {
        break missingId;
      }

      id = R.id.iv_new_setting;
      ImageView ivNewSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNewSetting == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_userid_copy_tag;
      ImageView ivUseridCopyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUseridCopyTag == null) {
        break missingId;
      }

      id = R.id.ll_growth_value;
      LinearLayout llGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (llGrowthValue == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_member_content_view_top;
      LinearLayout llMemberContentViewTop = ViewBindings.findChildViewById(rootView, id);
      if (llMemberContentViewTop == null) {
        break missingId;
      }

      id = R.id.ll_need_login_in;
      LinearLayout llNeedLoginIn = ViewBindings.findChildViewById(rootView, id);
      if (llNeedLoginIn == null) {
        break missingId;
      }

      id = R.id.ll_personal_assets;
      LinearLayout llPersonalAssets = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalAssets == null) {
        break missingId;
      }

      id = R.id.my_bottom_view;
      TextView myBottomView = ViewBindings.findChildViewById(rootView, id);
      if (myBottomView == null) {
        break missingId;
      }

      id = R.id.my_coin_tv;
      TextView myCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (myCoinTv == null) {
        break missingId;
      }

      id = R.id.my_game_hour;
      TextView myGameHour = ViewBindings.findChildViewById(rootView, id);
      if (myGameHour == null) {
        break missingId;
      }

      id = R.id.my_game_hour_unit;
      TextView myGameHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (myGameHourUnit == null) {
        break missingId;
      }

      id = R.id.my_game_minute;
      TextView myGameMinute = ViewBindings.findChildViewById(rootView, id);
      if (myGameMinute == null) {
        break missingId;
      }

      id = R.id.my_game_minute_unit;
      TextView myGameMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (myGameMinuteUnit == null) {
        break missingId;
      }

      id = R.id.my_yd_tv;
      TextView myYdTv = ViewBindings.findChildViewById(rootView, id);
      if (myYdTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      LinearLayout nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.person_main_press;
      ImageView personMainPress = ViewBindings.findChildViewById(rootView, id);
      if (personMainPress == null) {
        break missingId;
      }

      id = R.id.person_medal_0;
      ImageView personMedal0 = ViewBindings.findChildViewById(rootView, id);
      if (personMedal0 == null) {
        break missingId;
      }

      id = R.id.person_medal_1;
      ImageView personMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (personMedal1 == null) {
        break missingId;
      }

      id = R.id.person_medal_2;
      ImageView personMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (personMedal2 == null) {
        break missingId;
      }

      id = R.id.person_medal_my;
      DrawableText personMedalMy = ViewBindings.findChildViewById(rootView, id);
      if (personMedalMy == null) {
        break missingId;
      }

      id = R.id.person_medal_my_container;
      LinearLayoutCompat personMedalMyContainer = ViewBindings.findChildViewById(rootView, id);
      if (personMedalMyContainer == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_day_content_view;
      LinearLayout rlDayContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContentView == null) {
        break missingId;
      }

      id = R.id.rl_member_content_message;
      TextView rlMemberContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberContentMessage == null) {
        break missingId;
      }

      id = R.id.rl_member_content_title;
      TextView rlMemberContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberContentTitle == null) {
        break missingId;
      }

      id = R.id.rl_member_content_view;
      LinearLayout rlMemberContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberContentView == null) {
        break missingId;
      }

      id = R.id.rl_member_jump;
      RelativeLayout rlMemberJump = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberJump == null) {
        break missingId;
      }

      id = R.id.rl_night_content_view;
      LinearLayout rlNightContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlNightContentView == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_setting_about;
      RelativeLayout rlSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAbout == null) {
        break missingId;
      }

      id = R.id.rl_setting_test;
      RelativeLayout rlSettingTest = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTest == null) {
        break missingId;
      }

      id = R.id.sign_in_img;
      ImageView signInImg = ViewBindings.findChildViewById(rootView, id);
      if (signInImg == null) {
        break missingId;
      }

      // A cast, not a lookup. A root of another type throws ClassCastException here, but only
      // after every earlier lookup has passed, since a missing earlier view breaks out first.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_day_content_message;
      TextView tvDayContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDayContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_day_jump;
      TextView tvDayJump = ViewBindings.findChildViewById(rootView, id);
      if (tvDayJump == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_content_message;
      TextView tvNightContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNightContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_night_jump;
      TextView tvNightJump = ViewBindings.findChildViewById(rootView, id);
      if (tvNightJump == null) {
        break missingId;
      }

      id = R.id.tv_privilege_vip;
      TextView tvPrivilegeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeVip == null) {
        break missingId;
      }

      id = R.id.uid_tv;
      TextView uidTv = ViewBindings.findChildViewById(rootView, id);
      if (uidTv == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_member_myhead;
      ImageView userMemberMyhead = ViewBindings.findChildViewById(rootView, id);
      if (userMemberMyhead == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.vk_pad_img;
      ImageView vkPadImg = ViewBindings.findChildViewById(rootView, id);
      if (vkPadImg == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several views are absent only the first in this
      // sequence is reported. Once that one is present, the next absent id shows up on the
      // following run.
      id = R.id.iv_member_badge;
      ImageView ivMemberBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBadge == null) {
        break missingId;
      }

      id = R.id.iv_member_card_identify;
      ImageView ivMemberCardIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCardIdentify == null) {
        break missingId;
      }

      id = R.id.iv_member_identify;
      ImageView ivMemberIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIdentify == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_certification;
      LinearLayout layoutCertification = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertification == null) {
        break missingId;
      }

      id = R.id.layout_help_center;
      LinearLayout layoutHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpCenter == null) {
        break missingId;
      }

      id = R.id.layout_member_time;
      LinearLayout layoutMemberTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberTime == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_real_name;
      LinearLayout layoutRealName = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealName == null) {
        break missingId;
      }

      id = R.id.layout_welfare;
      LinearLayout layoutWelfare = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelfare == null) {
        break missingId;
      }

      id = R.id.tv_member_expire;
      TextView tvMemberExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExpire == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Last check; reaching the return below means every local above is non-null.
      id = R.id.tv_qq_group;
      TextView tvQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroup == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which here matches the lookup
      // order. The root appears twice: cast directly as the first argument, and again as
      // refreshLayout at the place where it was cast above.
      return new FragmentMyBinding((SmartRefreshLayout) rootView, avatar, contentLayout, fansGroup,
          functions, gameRecordView, memberDayNightScroll, itemCollect, itemCollectText, itemFans,
          itemFansText, itemFriends, itemFriendsText, itemLike, itemLikeText, ivAd, ivHomeScan,
          ivMemberLevelIdentifyLong, ivMemberLevelIdentifyShort, ivMoneyRightRow, ivNewSetting,
          ivSetting, ivUseridCopyTag, llGrowthValue, llHead, llMemberContentViewTop, llNeedLoginIn,
          llPersonalAssets, myBottomView, myCoinTv, myGameHour, myGameHourUnit, myGameMinute,
          myGameMinuteUnit, myYdTv, nameTv, nicknameView, personMainPress, personMedal0,
          personMedal1, personMedal2, personMedalMy, personMedalMyContainer, rlCustomerService,
          rlDayContentView, rlMemberContentMessage, rlMemberContentTitle, rlMemberContentView,
          rlMemberJump, rlNightContentView, rlSetting, rlSettingAbout, rlSettingTest, signInImg,
          refreshLayout, tvDayContentMessage, tvDayJump, tvGrowthValue, tvMemberDesc,
          tvNightContentMessage, tvNightJump, tvPrivilegeVip, uidTv, userGender, userMemberMyhead,
          userStatus, vkPadImg, ivMemberBadge, ivMemberCardIdentify, ivMemberIdentify, layoutAd, layoutCertification, layoutHelpCenter, layoutMemberTime, layoutMessage, layoutRealName, layoutWelfare, tvMemberExpire, tvMemberName, tvQqGroup);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, for
    // example com.valvavia.sly.android:id/content_ll in the case above, so the message points at
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no caller ever receives one with a null
    // field. Code that inflates this layout must expect a NullPointerException when any of these
    // ids is absent from it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
