/*
 * Holds typed references to the views of the activity_community_group layout so callers can reach
 * them without repeated id lookups. inflate builds the layout from
 * R.layout.activity_community_group, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each required child by id in a fixed order and calls the constructor only once all
 * of them are found; the constructor just stores the references in public final fields. The first
 * id that cannot be found stops the lookups and becomes a NullPointerException naming that
 * resource, so no binding is built with a missing view. The root itself must be a FrameLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.bar.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class ActivityCommunityGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout: the view handed to bind, cast to FrameLayout, and the value
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final FrameLayout detailEmpty;

  @NonNull
  public final DrawableText dtTopAll;

  @NonNull
  public final ImageView emptyBackImg;

  @NonNull
  public final TextView groupAction;

  @NonNull
  public final TextView groupActionCollapsed;

  @NonNull
  public final RoundedImageView groupAvatar;

  @NonNull
  public final ImageView groupBack;

  @NonNull
  public final LinearLayout groupChildContainer;

  @NonNull
  public final TextView groupChildFrom;

  /**
   * Filled from R.id.group_container; like every field here, its name is the camelCase form of the
   * id it is looked up by.
   */
  @NonNull
  public final RecyclerView groupContainer;

  @NonNull
  public final FloatingActionButton groupFloat;

  @NonNull
  public final TextView groupFollows;

  @NonNull
  public final AppCompatImageView groupHeaderBg;

  @NonNull
  public final ConstraintLayout groupHeaderContent;

  /**
   * Declared as plain View, so bind accepts any view type under group_header_content_bg, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View groupHeaderContentBg;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupNameCollapsed;

  /**
   * Also a plain View, looked up from group_name_collapsed_space, so any view class with that id
   * satisfies bind.
   */
  @NonNull
  public final View groupNameCollapsedSpace;

  @NonNull
  public final FrameLayout groupParentContainer;

  @NonNull
  public final RadioButton groupPostAll;

  @NonNull
  public final TextView groupPostCount;

  @NonNull
  public final TextView groupPostCountCollapsed;

  @NonNull
  public final LinearLayout groupPostLl;

  @NonNull
  public final RadioGroup groupPostRg;

  @NonNull
  public final DrawableText groupPostSort;

  @NonNull
  public final TextView groupPostTitle;

  @NonNull
  public final RadioButton groupPostVb;

  @NonNull
  public final FrameLayout groupSubContainer;

  @NonNull
  public final CardView ivCheckGame;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llSubTop1;

  @NonNull
  public final LinearLayout llSubTop2;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final ImageView postSearch;

  /**
   * Comes from R.id.swipeRefreshLayout, one of the two ids in this layout written in camelCase
   * rather than snake_case; the other is viewPager.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubTop1Tag;

  @NonNull
  public final TextView tvSubTop1Time;

  @NonNull
  public final TextView tvSubTop1Title;

  @NonNull
  public final TextView tvSubTop2Tag;

  @NonNull
  public final TextView tvSubTop2Time;

  @NonNull
  public final TextView tvSubTop2Title;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityCommunityGroupBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull FrameLayout detailEmpty, @NonNull DrawableText dtTopAll,
      @NonNull ImageView emptyBackImg, @NonNull TextView groupAction,
      @NonNull TextView groupActionCollapsed, @NonNull RoundedImageView groupAvatar,
      @NonNull ImageView groupBack, @NonNull LinearLayout groupChildContainer,
      @NonNull TextView groupChildFrom, @NonNull RecyclerView groupContainer,
      @NonNull FloatingActionButton groupFloat, @NonNull TextView groupFollows,
      @NonNull AppCompatImageView groupHeaderBg, @NonNull ConstraintLayout groupHeaderContent,
      @NonNull View groupHeaderContentBg, @NonNull TextView groupName,
      @NonNull TextView groupNameCollapsed, @NonNull View groupNameCollapsedSpace,
      @NonNull FrameLayout groupParentContainer, @NonNull RadioButton groupPostAll,
      @NonNull TextView groupPostCount, @NonNull TextView groupPostCountCollapsed,
      @NonNull LinearLayout groupPostLl, @NonNull RadioGroup groupPostRg,
      @NonNull DrawableText groupPostSort, @NonNull TextView groupPostTitle,
      @NonNull RadioButton groupPostVb, @NonNull FrameLayout groupSubContainer,
      @NonNull CardView ivCheckGame, @NonNull ImageView ivShare, @NonNull LinearLayout llSubTop1,
      @NonNull LinearLayout llSubTop2, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTopTitle, @NonNull ImageView postSearch,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvSubTop1Tag, @NonNull TextView tvSubTop1Time,
      @NonNull TextView tvSubTop1Title, @NonNull TextView tvSubTop2Tag,
      @NonNull TextView tvSubTop2Time, @NonNull TextView tvSubTop2Title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.detailEmpty = detailEmpty;
    this.dtTopAll = dtTopAll;
    this.emptyBackImg = emptyBackImg;
    this.groupAction = groupAction;
    this.groupActionCollapsed = groupActionCollapsed;
    this.groupAvatar = groupAvatar;
    this.groupBack = groupBack;
    this.groupChildContainer = groupChildContainer;
    this.groupChildFrom = groupChildFrom;
    this.groupContainer = groupContainer;
    this.groupFloat = groupFloat;
    this.groupFollows = groupFollows;
    this.groupHeaderBg = groupHeaderBg;
    this.groupHeaderContent = groupHeaderContent;
    this.groupHeaderContentBg = groupHeaderContentBg;
    this.groupName = groupName;
    this.groupNameCollapsed = groupNameCollapsed;
    this.groupNameCollapsedSpace = groupNameCollapsedSpace;
    this.groupParentContainer = groupParentContainer;
    this.groupPostAll = groupPostAll;
    this.groupPostCount = groupPostCount;
    this.groupPostCountCollapsed = groupPostCountCollapsed;
    this.groupPostLl = groupPostLl;
    this.groupPostRg = groupPostRg;
    this.groupPostSort = groupPostSort;
    this.groupPostTitle = groupPostTitle;
    this.groupPostVb = groupPostVb;
    this.groupSubContainer = groupSubContainer;
    this.ivCheckGame = ivCheckGame;
    this.ivShare = ivShare;
    this.llSubTop1 = llSubTop1;
    this.llSubTop2 = llSubTop2;
    this.llTop = llTop;
    this.llTopTitle = llTopTitle;
    this.postSearch = postSearch;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvSubTop1Tag = tvSubTop1Tag;
    this.tvSubTop1Time = tvSubTop1Time;
    this.tvSubTop1Title = tvSubTop1Title;
    this.tvSubTop2Tag = tvSubTop2Tag;
    this.tvSubTop2Time = tvSubTop2Time;
    this.tvSubTop2Title = tvSubTop2Title;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same FrameLayout that bind received and cast, so it is the view to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the returned root has no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityCommunityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root, while false
    // keeps the inflater from attaching it, so the call returns the root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_community_group, parent, false);
    // Attaching is done by hand before binding; a true flag with a null parent throws
    // NullPointerException, and if bind then fails, the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view or wrong root type surfaces from here as an exception, not as a null
    // binding.
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for all lookups: every failed check breaks out past the
    // return, and control falls to the error code below with id still holding the id that was
    // being looked up.
    missingId: {
      // The lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.appbar_layout;
      // findChildViewById is generic, so the value is cast to the declared type on assignment; a
      // view that exists under this id but has another class throws ClassCastException here
      // instead of being treated as missing.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.detail_empty;
      FrameLayout detailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (detailEmpty == null) {
        break missingId;
      }

      id = R.id.dt_top_all;
      DrawableText dtTopAll = ViewBindings.findChildViewById(rootView, id);
      if (dtTopAll == null) {
        break missingId;
      }

      id = R.id.empty_back_img;
      ImageView emptyBackImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackImg == null) {
        break missingId;
      }

      id = R.id.group_action;
      TextView groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.group_action_collapsed;
      TextView groupActionCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (groupActionCollapsed == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      RoundedImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_back;
      ImageView groupBack = ViewBindings.findChildViewById(rootView, id);
      if (groupBack == null) {
        break missingId;
      }

      id = R.id.group_child_container;
      LinearLayout groupChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupChildContainer == null) {
        break missingId;
      }

      id = R.id.group_child_from;
      TextView groupChildFrom = ViewBindings.findChildViewById(rootView, id);
      if (groupChildFrom == null) {
        break missingId;
      }

      id = R.id.group_container;
      RecyclerView groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.group_float;
      FloatingActionButton groupFloat = ViewBindings.findChildViewById(rootView, id);
      if (groupFloat == null) {
        break missingId;
      }

      id = R.id.group_follows;
      TextView groupFollows = ViewBindings.findChildViewById(rootView, id);
      if (groupFollows == null) {
        break missingId;
      }

      id = R.id.group_header_bg;
      AppCompatImageView groupHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderBg == null) {
        break missingId;
      }

      id = R.id.group_header_content;
      ConstraintLayout groupHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderContent == null) {
        break missingId;
      }

      id = R.id.group_header_content_bg;
      // With View as the target type, this lookup fails only when no view has the id, never on its
      // class.
      View groupHeaderContentBg = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderContentBg == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_collapsed;
      TextView groupNameCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (groupNameCollapsed == null) {
        break missingId;
      }

      id = R.id.group_name_collapsed_space;
      View groupNameCollapsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (groupNameCollapsedSpace == null) {
        break missingId;
      }

      id = R.id.group_parent_container;
      FrameLayout groupParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupParentContainer == null) {
        break missingId;
      }

      id = R.id.group_post_all;
      RadioButton groupPostAll = ViewBindings.findChildViewById(rootView, id);
      if (groupPostAll == null) {
        break missingId;
      }

      id = R.id.group_post_count;
      TextView groupPostCount = ViewBindings.findChildViewById(rootView, id);
      if (groupPostCount == null) {
        break missingId;
      }

      id = R.id.group_post_count_collapsed;
      TextView groupPostCountCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (groupPostCountCollapsed == null) {
        break missingId;
      }

      id = R.id.group_post_ll;
      LinearLayout groupPostLl = ViewBindings.findChildViewById(rootView, id);
      if (groupPostLl == null) {
        break missingId;
      }

      id = R.id.group_post_rg;
      RadioGroup groupPostRg = ViewBindings.findChildViewById(rootView, id);
      if (groupPostRg == null) {
        break missingId;
      }

      id = R.id.group_post_sort;
      DrawableText groupPostSort = ViewBindings.findChildViewById(rootView, id);
      if (groupPostSort == null) {
        break missingId;
      }

      id = R.id.group_post_title;
      TextView groupPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupPostTitle == null) {
        break missingId;
      }

      id = R.id.group_post_vb;
      RadioButton groupPostVb = ViewBindings.findChildViewById(rootView, id);
      if (groupPostVb == null) {
        break missingId;
      }

      id = R.id.group_sub_container;
      FrameLayout groupSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupSubContainer == null) {
        break missingId;
      }

      id = R.id.iv_check_game;
      CardView ivCheckGame = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckGame == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_sub_top1;
      LinearLayout llSubTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubTop1 == null) {
        break missingId;
      }

      id = R.id.ll_sub_top2;
      LinearLayout llSubTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubTop2 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.post_search;
      ImageView postSearch = ViewBindings.findChildViewById(rootView, id);
      if (postSearch == null) {
        break missingId;
      }

      // The id constant keeps the layout's camelCase spelling, so renaming it in the layout
      // changes both this constant and the field name.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_top1_tag;
      TextView tvSubTop1Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop1Tag == null) {
        break missingId;
      }

      id = R.id.tv_sub_top1_time;
      TextView tvSubTop1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop1Time == null) {
        break missingId;
      }

      id = R.id.tv_sub_top1_title;
      TextView tvSubTop1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop1Title == null) {
        break missingId;
      }

      id = R.id.tv_sub_top2_tag;
      TextView tvSubTop2Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop2Tag == null) {
        break missingId;
      }

      id = R.id.tv_sub_top2_time;
      TextView tvSubTop2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop2Time == null) {
        break missingId;
      }

      id = R.id.tv_sub_top2_title;
      TextView tvSubTop2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTop2Title == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all views were found, and the constructor call
      // below is the only way out of the block that does not raise an error.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a non-FrameLayout root with all
      // children present throws ClassCastException here. The argument order must match the
      // constructor's parameter order exactly, since many parameters share a type such as TextView
      // and a swap would still compile.
      return new ActivityCommunityGroupBinding((FrameLayout) rootView, appbarLayout,
          collapseLayout, detailEmpty, dtTopAll, emptyBackImg, groupAction, groupActionCollapsed,
          groupAvatar, groupBack, groupChildContainer, groupChildFrom, groupContainer, groupFloat,
          groupFollows, groupHeaderBg, groupHeaderContent, groupHeaderContentBg, groupName,
          groupNameCollapsed, groupNameCollapsedSpace, groupParentContainer, groupPostAll,
          groupPostCount, groupPostCountCollapsed, groupPostLl, groupPostRg, groupPostSort,
          groupPostTitle, groupPostVb, groupSubContainer, ivCheckGame, ivShare, llSubTop1,
          llSubTop2, llTop, llTopTitle, postSearch, swipeRefreshLayout, tabLayout, titleBar,
          tvSubTop1Tag, tvSubTop1Time, tvSubTop1Title, tvSubTop2Tag, tvSubTop2Time, tvSubTop2Title,
          viewPager);
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, if
    // appbar_layout is found but collapse_layout is not, id holds R.id.collapse_layout, and the
    // name ends in id/collapse_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds only the first missing id, so after fixing it a later lookup may fail with
    // a different name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
