/*
 * Looks up every view that the activity_society_main layout needs and holds each one in a final
 * field, so callers reach each widget through one object instead of repeated findViewById calls.
 * The two inflate methods turn the layout resource into a view tree and pass its root to bind.
 * bind searches that tree for each required id in a fixed order, wraps two included sub-layouts in
 * their own binding objects, and hands everything to the constructor. If any id is absent, bind
 * stops at that id and throws rather than return a partly filled object. Once built, the object's
 * fields never change.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the activity_society_main layout, with every field final and set once by the
 * constructor. An instance returned by bind or either inflate method has every field filled with a
 * view found under its root.
 */
public final class ActivitySocietyMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree, typed as FrameLayout because bind casts the root it receives;
   * getRoot returns this same reference.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final FloatingActionButton groupFloat;

  @NonNull
  public final ImageView inviteMember;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final DrawableText societyActivity;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without breaking
   * the lookup; callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View societyActivityNew;

  /**
   * Not a view but a nested binding object, built by SocietyAnnouncementViewBinding.bind from the
   * view with id society_announcement; the included layout's widgets are reached through it.
   */
  @NonNull
  public final SocietyAnnouncementViewBinding societyAnnouncement;

  @NonNull
  public final View societyAnnouncementSpace;

  @NonNull
  public final DrawableText societyArchive;

  @NonNull
  public final RoundedImageView societyAvatar;

  @NonNull
  public final ImageView societyBack;

  @NonNull
  public final DrawableText societyChat;

  @NonNull
  public final TextView societyChatUnread;

  @NonNull
  public final DrawableText societyGame;

  @NonNull
  public final ImageView societyGoodsNew;

  @NonNull
  public final ImageView societyHelper;

  @NonNull
  public final DrawableText societyHonor;

  @NonNull
  public final TextView societyId;

  @NonNull
  public final FloatingActionButton societyImpeach;

  @NonNull
  public final ImageView societyMainHeaderBg;

  /**
   * The six manager avatar slots, 0 to 5, are separate fields rather than an array, so code that
   * fills them by index must map each index to its field by hand; bind requires all six.
   */
  @NonNull
  public final CircleImageView societyManager0;

  @NonNull
  public final CircleImageView societyManager1;

  @NonNull
  public final CircleImageView societyManager2;

  @NonNull
  public final CircleImageView societyManager3;

  @NonNull
  public final CircleImageView societyManager4;

  @NonNull
  public final CircleImageView societyManager5;

  @NonNull
  public final LinearLayoutCompat societyManagerContainer;

  @NonNull
  public final DrawableText societyMembers;

  @NonNull
  public final TextView societyName;

  @NonNull
  public final TextView societyNameCollapsed;

  @NonNull
  public final DrawableText societyPostSort;

  @NonNull
  public final TextView societyRank;

  @NonNull
  public final LinearLayoutCompat societyRankContainer;

  @NonNull
  public final ImageView societySetting;

  @NonNull
  public final DrawableText societyShop;

  @NonNull
  public final TextView societySign;

  /**
   * societySign1 through societySign7 are seven frames, each paired with a Score and a Text field
   * of the same number; the three fields of a group are independent references, so keep the
   * numbers matched when updating one group.
   */
  @NonNull
  public final FrameLayout societySign1;

  @NonNull
  public final TextView societySign1Score;

  @NonNull
  public final TextView societySign1Text;

  @NonNull
  public final FrameLayout societySign2;

  @NonNull
  public final TextView societySign2Score;

  @NonNull
  public final TextView societySign2Text;

  @NonNull
  public final FrameLayout societySign3;

  @NonNull
  public final TextView societySign3Score;

  @NonNull
  public final TextView societySign3Text;

  @NonNull
  public final FrameLayout societySign4;

  @NonNull
  public final TextView societySign4Score;

  @NonNull
  public final TextView societySign4Text;

  @NonNull
  public final FrameLayout societySign5;

  @NonNull
  public final TextView societySign5Score;

  @NonNull
  public final TextView societySign5Text;

  @NonNull
  public final FrameLayout societySign6;

  @NonNull
  public final TextView societySign6Score;

  @NonNull
  public final TextView societySign6Text;

  @NonNull
  public final FrameLayout societySign7;

  @NonNull
  public final TextView societySign7Score;

  @NonNull
  public final TextView societySign7Text;

  @NonNull
  public final ImageView societySignExplanation;

  @NonNull
  public final TextView societySignTip;

  /**
   * Three signed avatar slots, 0 to 2, fewer than the six manager slots; both sets are fixed
   * fields, so showing more entries needs new fields and lookups.
   */
  @NonNull
  public final CircleImageView societySigned0;

  @NonNull
  public final CircleImageView societySigned1;

  @NonNull
  public final CircleImageView societySigned2;

  @NonNull
  public final ImageView societySignedAction;

  @NonNull
  public final LinearLayoutCompat societySignedContainer;

  @NonNull
  public final TextView societySignedDes;

  @NonNull
  public final DrawableText societyTask;

  @NonNull
  public final LinearLayout societyToolbarContainer;

  @NonNull
  public final View split;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tab;

  /**
   * Bound from the platform id android.R.id.title rather than an app id, yet typed as
   * LinearLayoutCompat; the layout must put that platform id on a LinearLayoutCompat for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayoutCompat title;

  /**
   * Second nested binding, wrapping the view with id user_society through
   * SocietyNameplateBinding.bind.
   */
  @NonNull
  public final SocietyNameplateBinding userSociety;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references it is given and does no lookup or checking of its own; the NonNull
   * annotations are not enforced at runtime, so calling it directly with null leaves that field
   * null. bind calls it only after every view has been found.
   */
  public ActivitySocietyMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapseLayout, @NonNull FloatingActionButton groupFloat,
      @NonNull ImageView inviteMember, @NonNull ImageView ivRedDot,
      @NonNull DrawableText societyActivity, @NonNull View societyActivityNew,
      @NonNull SocietyAnnouncementViewBinding societyAnnouncement,
      @NonNull View societyAnnouncementSpace, @NonNull DrawableText societyArchive,
      @NonNull RoundedImageView societyAvatar, @NonNull ImageView societyBack,
      @NonNull DrawableText societyChat, @NonNull TextView societyChatUnread,
      @NonNull DrawableText societyGame, @NonNull ImageView societyGoodsNew,
      @NonNull ImageView societyHelper, @NonNull DrawableText societyHonor,
      @NonNull TextView societyId, @NonNull FloatingActionButton societyImpeach,
      @NonNull ImageView societyMainHeaderBg, @NonNull CircleImageView societyManager0,
      @NonNull CircleImageView societyManager1, @NonNull CircleImageView societyManager2,
      @NonNull CircleImageView societyManager3, @NonNull CircleImageView societyManager4,
      @NonNull CircleImageView societyManager5,
      @NonNull LinearLayoutCompat societyManagerContainer, @NonNull DrawableText societyMembers,
      @NonNull TextView societyName, @NonNull TextView societyNameCollapsed,
      @NonNull DrawableText societyPostSort, @NonNull TextView societyRank,
      @NonNull LinearLayoutCompat societyRankContainer, @NonNull ImageView societySetting,
      @NonNull DrawableText societyShop, @NonNull TextView societySign,
      @NonNull FrameLayout societySign1, @NonNull TextView societySign1Score,
      @NonNull TextView societySign1Text, @NonNull FrameLayout societySign2,
      @NonNull TextView societySign2Score, @NonNull TextView societySign2Text,
      @NonNull FrameLayout societySign3, @NonNull TextView societySign3Score,
      @NonNull TextView societySign3Text, @NonNull FrameLayout societySign4,
      @NonNull TextView societySign4Score, @NonNull TextView societySign4Text,
      @NonNull FrameLayout societySign5, @NonNull TextView societySign5Score,
      @NonNull TextView societySign5Text, @NonNull FrameLayout societySign6,
      @NonNull TextView societySign6Score, @NonNull TextView societySign6Text,
      @NonNull FrameLayout societySign7, @NonNull TextView societySign7Score,
      @NonNull TextView societySign7Text, @NonNull ImageView societySignExplanation,
      @NonNull TextView societySignTip, @NonNull CircleImageView societySigned0,
      @NonNull CircleImageView societySigned1, @NonNull CircleImageView societySigned2,
      @NonNull ImageView societySignedAction,
      @NonNull LinearLayoutCompat societySignedContainer, @NonNull TextView societySignedDes,
      @NonNull DrawableText societyTask, @NonNull LinearLayout societyToolbarContainer,
      @NonNull View split, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tab, @NonNull LinearLayoutCompat title,
      @NonNull SocietyNameplateBinding userSociety, @NonNull ViewPager2 viewPager) {
    // Many parameters share a type, such as TextView or CircleImageView, so swapping two arguments
    // would still compile and put one widget into another's field; each assignment here takes the
    // parameter of the same name.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.groupFloat = groupFloat;
    this.inviteMember = inviteMember;
    this.ivRedDot = ivRedDot;
    this.societyActivity = societyActivity;
    this.societyActivityNew = societyActivityNew;
    this.societyAnnouncement = societyAnnouncement;
    this.societyAnnouncementSpace = societyAnnouncementSpace;
    this.societyArchive = societyArchive;
    this.societyAvatar = societyAvatar;
    this.societyBack = societyBack;
    this.societyChat = societyChat;
    this.societyChatUnread = societyChatUnread;
    this.societyGame = societyGame;
    this.societyGoodsNew = societyGoodsNew;
    this.societyHelper = societyHelper;
    this.societyHonor = societyHonor;
    this.societyId = societyId;
    this.societyImpeach = societyImpeach;
    this.societyMainHeaderBg = societyMainHeaderBg;
    this.societyManager0 = societyManager0;
    this.societyManager1 = societyManager1;
    this.societyManager2 = societyManager2;
    this.societyManager3 = societyManager3;
    this.societyManager4 = societyManager4;
    this.societyManager5 = societyManager5;
    this.societyManagerContainer = societyManagerContainer;
    this.societyMembers = societyMembers;
    this.societyName = societyName;
    this.societyNameCollapsed = societyNameCollapsed;
    this.societyPostSort = societyPostSort;
    this.societyRank = societyRank;
    this.societyRankContainer = societyRankContainer;
    this.societySetting = societySetting;
    this.societyShop = societyShop;
    this.societySign = societySign;
    this.societySign1 = societySign1;
    this.societySign1Score = societySign1Score;
    this.societySign1Text = societySign1Text;
    this.societySign2 = societySign2;
    this.societySign2Score = societySign2Score;
    this.societySign2Text = societySign2Text;
    this.societySign3 = societySign3;
    this.societySign3Score = societySign3Score;
    this.societySign3Text = societySign3Text;
    this.societySign4 = societySign4;
    this.societySign4Score = societySign4Score;
    this.societySign4Text = societySign4Text;
    this.societySign5 = societySign5;
    this.societySign5Score = societySign5Score;
    this.societySign5Text = societySign5Text;
    this.societySign6 = societySign6;
    this.societySign6Score = societySign6Score;
    this.societySign6Text = societySign6Text;
    this.societySign7 = societySign7;
    this.societySign7Score = societySign7Score;
    this.societySign7Text = societySign7Text;
    this.societySignExplanation = societySignExplanation;
    this.societySignTip = societySignTip;
    this.societySigned0 = societySigned0;
    this.societySigned1 = societySigned1;
    this.societySigned2 = societySigned2;
    this.societySignedAction = societySignedAction;
    this.societySignedContainer = societySignedContainer;
    this.societySignedDes = societySignedDes;
    this.societyTask = societyTask;
    this.societyToolbarContainer = societyToolbarContainer;
    this.split = split;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tab = tab;
    this.title = title;
    this.userSociety = userSociety;
    this.viewPager = viewPager;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so the root can be
   * passed straight to a method such as Activity.setContentView without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, for when the caller places the root itself; with a
   * null parent the inflater has no parent from which to build the root's layout parameters.
   */
  @NonNull
  public static ActivitySocietyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true: LayoutInflater
    // returns the parent instead of the layout root when it attaches, and bind needs the layout
    // root. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_society_main, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException here, so parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes straight to bind, so a layout missing any required id fails
    // here with bind's exception rather than later when a field is used.
    return bind(root);
  }

  /**
   * Finds each required view under rootView, one id after another, and builds the binding only if
   * every lookup succeeds. The first id that yields nothing ends the search, and the method
   * throws; later ids are not checked, so the message names only the first missing view in this
   * order. rootView must also be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySocietyMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed; the error path after the block reads it.
    int id;
    // Labelled block used as a jump target: each failed lookup breaks out of it, skipping the
    // return at its end and landing on the throw below. With no failure, control leaves only
    // through that return.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns null when no view below rootView carries the id. Its result is
      // cast to the declared local type, so a view with the right id but a different class throws
      // ClassCastException instead of breaking out.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.group_float;
      FloatingActionButton groupFloat = ViewBindings.findChildViewById(rootView, id);
      if (groupFloat == null) {
        break missingId;
      }

      id = R.id.invite_member;
      ImageView inviteMember = ViewBindings.findChildViewById(rootView, id);
      if (inviteMember == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.society_activity;
      DrawableText societyActivity = ViewBindings.findChildViewById(rootView, id);
      if (societyActivity == null) {
        break missingId;
      }

      id = R.id.society_activity_new;
      // Kept as a plain View, so this lookup accepts whatever class the layout uses for the id.
      View societyActivityNew = ViewBindings.findChildViewById(rootView, id);
      if (societyActivityNew == null) {
        break missingId;
      }

      id = R.id.society_announcement;
      // Found as a plain View and handed to the nested binding's bind only after the null check,
      // so that bind never receives null.
      View societyAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (societyAnnouncement == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so if this nested bind throws, the remaining ids of
      // this layout are never looked up.
      SocietyAnnouncementViewBinding binding_societyAnnouncement = SocietyAnnouncementViewBinding.bind(societyAnnouncement);

      id = R.id.society_announcement_space;
      View societyAnnouncementSpace = ViewBindings.findChildViewById(rootView, id);
      if (societyAnnouncementSpace == null) {
        break missingId;
      }

      id = R.id.society_archive;
      DrawableText societyArchive = ViewBindings.findChildViewById(rootView, id);
      if (societyArchive == null) {
        break missingId;
      }

      id = R.id.society_avatar;
      RoundedImageView societyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (societyAvatar == null) {
        break missingId;
      }

      id = R.id.society_back;
      ImageView societyBack = ViewBindings.findChildViewById(rootView, id);
      if (societyBack == null) {
        break missingId;
      }

      id = R.id.society_chat;
      DrawableText societyChat = ViewBindings.findChildViewById(rootView, id);
      if (societyChat == null) {
        break missingId;
      }

      id = R.id.society_chat_unread;
      TextView societyChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (societyChatUnread == null) {
        break missingId;
      }

      id = R.id.society_game;
      DrawableText societyGame = ViewBindings.findChildViewById(rootView, id);
      if (societyGame == null) {
        break missingId;
      }

      id = R.id.society_goods_new;
      ImageView societyGoodsNew = ViewBindings.findChildViewById(rootView, id);
      if (societyGoodsNew == null) {
        break missingId;
      }

      id = R.id.society_helper;
      ImageView societyHelper = ViewBindings.findChildViewById(rootView, id);
      if (societyHelper == null) {
        break missingId;
      }

      id = R.id.society_honor;
      DrawableText societyHonor = ViewBindings.findChildViewById(rootView, id);
      if (societyHonor == null) {
        break missingId;
      }

      id = R.id.society_id;
      TextView societyId = ViewBindings.findChildViewById(rootView, id);
      if (societyId == null) {
        break missingId;
      }

      id = R.id.society_impeach;
      FloatingActionButton societyImpeach = ViewBindings.findChildViewById(rootView, id);
      if (societyImpeach == null) {
        break missingId;
      }

      id = R.id.society_main_header_bg;
      ImageView societyMainHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (societyMainHeaderBg == null) {
        break missingId;
      }

      // Manager slots are looked up in order 0 to 5; if society_manager_3 is the first one absent,
      // the break leaves its id in id, and the error message names society_manager_3 even if 4 and
      // 5 are also absent.
      id = R.id.society_manager_0;
      CircleImageView societyManager0 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager0 == null) {
        break missingId;
      }

      id = R.id.society_manager_1;
      CircleImageView societyManager1 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager1 == null) {
        break missingId;
      }

      id = R.id.society_manager_2;
      CircleImageView societyManager2 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager2 == null) {
        break missingId;
      }

      id = R.id.society_manager_3;
      CircleImageView societyManager3 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager3 == null) {
        break missingId;
      }

      id = R.id.society_manager_4;
      CircleImageView societyManager4 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager4 == null) {
        break missingId;
      }

      id = R.id.society_manager_5;
      CircleImageView societyManager5 = ViewBindings.findChildViewById(rootView, id);
      if (societyManager5 == null) {
        break missingId;
      }

      // The container is checked after its six avatar children; the order only decides which
      // missing id is reported first, since all must be present either way.
      id = R.id.society_manager_container;
      LinearLayoutCompat societyManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyManagerContainer == null) {
        break missingId;
      }

      id = R.id.society_members;
      DrawableText societyMembers = ViewBindings.findChildViewById(rootView, id);
      if (societyMembers == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.society_name_collapsed;
      TextView societyNameCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (societyNameCollapsed == null) {
        break missingId;
      }

      id = R.id.society_post_sort;
      DrawableText societyPostSort = ViewBindings.findChildViewById(rootView, id);
      if (societyPostSort == null) {
        break missingId;
      }

      id = R.id.society_rank;
      TextView societyRank = ViewBindings.findChildViewById(rootView, id);
      if (societyRank == null) {
        break missingId;
      }

      id = R.id.society_rank_container;
      LinearLayoutCompat societyRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyRankContainer == null) {
        break missingId;
      }

      id = R.id.society_setting;
      ImageView societySetting = ViewBindings.findChildViewById(rootView, id);
      if (societySetting == null) {
        break missingId;
      }

      id = R.id.society_shop;
      DrawableText societyShop = ViewBindings.findChildViewById(rootView, id);
      if (societyShop == null) {
        break missingId;
      }

      id = R.id.society_sign;
      TextView societySign = ViewBindings.findChildViewById(rootView, id);
      if (societySign == null) {
        break missingId;
      }

      // Each of the seven sign groups is checked as frame, then score, then text, from group 1
      // through group 7; a layout holding only groups 1 to 6 fails at society_sign7.
      id = R.id.society_sign1;
      FrameLayout societySign1 = ViewBindings.findChildViewById(rootView, id);
      if (societySign1 == null) {
        break missingId;
      }

      id = R.id.society_sign1_score;
      TextView societySign1Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign1Score == null) {
        break missingId;
      }

      id = R.id.society_sign1_text;
      TextView societySign1Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign1Text == null) {
        break missingId;
      }

      id = R.id.society_sign2;
      FrameLayout societySign2 = ViewBindings.findChildViewById(rootView, id);
      if (societySign2 == null) {
        break missingId;
      }

      id = R.id.society_sign2_score;
      TextView societySign2Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign2Score == null) {
        break missingId;
      }

      id = R.id.society_sign2_text;
      TextView societySign2Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign2Text == null) {
        break missingId;
      }

      id = R.id.society_sign3;
      FrameLayout societySign3 = ViewBindings.findChildViewById(rootView, id);
      if (societySign3 == null) {
        break missingId;
      }

      id = R.id.society_sign3_score;
      TextView societySign3Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign3Score == null) {
        break missingId;
      }

      id = R.id.society_sign3_text;
      TextView societySign3Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign3Text == null) {
        break missingId;
      }

      id = R.id.society_sign4;
      FrameLayout societySign4 = ViewBindings.findChildViewById(rootView, id);
      if (societySign4 == null) {
        break missingId;
      }

      id = R.id.society_sign4_score;
      TextView societySign4Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign4Score == null) {
        break missingId;
      }

      id = R.id.society_sign4_text;
      TextView societySign4Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign4Text == null) {
        break missingId;
      }

      id = R.id.society_sign5;
      FrameLayout societySign5 = ViewBindings.findChildViewById(rootView, id);
      if (societySign5 == null) {
        break missingId;
      }

      id = R.id.society_sign5_score;
      TextView societySign5Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign5Score == null) {
        break missingId;
      }

      id = R.id.society_sign5_text;
      TextView societySign5Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign5Text == null) {
        break missingId;
      }

      id = R.id.society_sign6;
      FrameLayout societySign6 = ViewBindings.findChildViewById(rootView, id);
      if (societySign6 == null) {
        break missingId;
      }

      id = R.id.society_sign6_score;
      TextView societySign6Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign6Score == null) {
        break missingId;
      }

      id = R.id.society_sign6_text;
      TextView societySign6Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign6Text == null) {
        break missingId;
      }

      id = R.id.society_sign7;
      FrameLayout societySign7 = ViewBindings.findChildViewById(rootView, id);
      if (societySign7 == null) {
        break missingId;
      }

      id = R.id.society_sign7_score;
      TextView societySign7Score = ViewBindings.findChildViewById(rootView, id);
      if (societySign7Score == null) {
        break missingId;
      }

      id = R.id.society_sign7_text;
      TextView societySign7Text = ViewBindings.findChildViewById(rootView, id);
      if (societySign7Text == null) {
        break missingId;
      }

      id = R.id.society_sign_explanation;
      ImageView societySignExplanation = ViewBindings.findChildViewById(rootView, id);
      if (societySignExplanation == null) {
        break missingId;
      }

      id = R.id.society_sign_tip;
      TextView societySignTip = ViewBindings.findChildViewById(rootView, id);
      if (societySignTip == null) {
        break missingId;
      }

      // Only three signed slots, 0 to 2, are looked up; any further avatar in the layout is not
      // bound to a field here.
      id = R.id.society_signed_0;
      CircleImageView societySigned0 = ViewBindings.findChildViewById(rootView, id);
      if (societySigned0 == null) {
        break missingId;
      }

      id = R.id.society_signed_1;
      CircleImageView societySigned1 = ViewBindings.findChildViewById(rootView, id);
      if (societySigned1 == null) {
        break missingId;
      }

      id = R.id.society_signed_2;
      CircleImageView societySigned2 = ViewBindings.findChildViewById(rootView, id);
      if (societySigned2 == null) {
        break missingId;
      }

      id = R.id.society_signed_action;
      ImageView societySignedAction = ViewBindings.findChildViewById(rootView, id);
      if (societySignedAction == null) {
        break missingId;
      }

      id = R.id.society_signed_container;
      LinearLayoutCompat societySignedContainer = ViewBindings.findChildViewById(rootView, id);
      if (societySignedContainer == null) {
        break missingId;
      }

      id = R.id.society_signed_des;
      TextView societySignedDes = ViewBindings.findChildViewById(rootView, id);
      if (societySignedDes == null) {
        break missingId;
      }

      id = R.id.society_task;
      DrawableText societyTask = ViewBindings.findChildViewById(rootView, id);
      if (societyTask == null) {
        break missingId;
      }

      id = R.id.society_toolbar_container;
      LinearLayout societyToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyToolbarContainer == null) {
        break missingId;
      }

      // Plain View, like societyActivityNew, so any view class is accepted for split.
      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The resource id is spelled in camelCase, unlike the snake_case ids elsewhere in this
      // method, and the field keeps that same spelling.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // Unlike every other lookup here, this one uses the platform android.R.id.title, not the
      // app's R class; a layout that gave this view an app-defined title id would not match it.
      id = android.R.id.title;
      LinearLayoutCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_society;
      // Second nested layout, handled like society_announcement: the null check runs first, then
      // SocietyNameplateBinding.bind runs on the found view.
      View userSociety = ViewBindings.findChildViewById(rootView, id);
      if (userSociety == null) {
        break missingId;
      }
      SocietyNameplateBinding binding_userSociety = SocietyNameplateBinding.bind(userSociety);

      id = R.id.view_pager;
      // Last required lookup; reaching the return below means every earlier lookup returned a
      // view.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. Arguments follow the
      // constructor's parameter order exactly, with the two nested bindings passed in place of
      // their raw views.
      return new ActivitySocietyMainBinding((FrameLayout) rootView, appbarLayout, collapseLayout,
          groupFloat, inviteMember, ivRedDot, societyActivity, societyActivityNew,
          binding_societyAnnouncement, societyAnnouncementSpace, societyArchive, societyAvatar,
          societyBack, societyChat, societyChatUnread, societyGame, societyGoodsNew, societyHelper,
          societyHonor, societyId, societyImpeach, societyMainHeaderBg, societyManager0,
          societyManager1, societyManager2, societyManager3, societyManager4, societyManager5,
          societyManagerContainer, societyMembers, societyName, societyNameCollapsed,
          societyPostSort, societyRank, societyRankContainer, societySetting, societyShop, societySign,
          societySign1, societySign1Score, societySign1Text, societySign2, societySign2Score,
          societySign2Text, societySign3, societySign3Score, societySign3Text, societySign4,
          societySign4Score, societySign4Text, societySign5, societySign5Score, societySign5Text,
          societySign6, societySign6Score, societySign6Text, societySign7, societySign7Score,
          societySign7Text, societySignExplanation, societySignTip, societySigned0, societySigned1,
          societySigned2, societySignedAction, societySignedContainer, societySignedDes, societyTask,
          societyToolbarContainer, split, swipeRefreshLayout, tab, title, binding_userSociety,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, for example ending in id/society_chat when that view is missing; it
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate methods are not
    // forced to handle a missing view; the message carries the resolved name, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
