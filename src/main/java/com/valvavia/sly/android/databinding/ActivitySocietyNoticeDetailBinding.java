package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ActivitySocietyNoticeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivAudit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final EditText ivEdit;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPinned;

  @NonNull
  public final ImageView ivSendNew;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLine;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvUpdateUser;

  @NonNull
  public final DrawableText tvView;

  @NonNull
  public final View viewListLine;

  @NonNull
  public final ViewPager2 viewPage2;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Group expandGroup;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final Group confirmGroup;

  public ActivitySocietyNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Group actionGroup, @NonNull AppBarLayout appBarLayout, @NonNull Avatar avatar,
      @NonNull ImageView ivAudit, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull EditText ivEdit, @NonNull ImageView ivImage, @NonNull ImageView ivPinned,
      @NonNull ImageView ivSendNew, @NonNull TabLayout tabLayout, @NonNull TabLayout tabLine,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvExpand, @NonNull TextView tvName,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvUpdateUser, @NonNull DrawableText tvView,
      @NonNull View viewListLine, @NonNull ViewPager2 viewPage2, @NonNull LinearLayout headerLayout, @NonNull Group expandGroup, @NonNull LinearLayout headerContent, @NonNull Group confirmGroup) {
    this.confirmGroup = confirmGroup;
    this.headerContent = headerContent;
    this.expandGroup = expandGroup;
    this.headerLayout = headerLayout;
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.ivAudit = ivAudit;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.ivPinned = ivPinned;
    this.ivSendNew = ivSendNew;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.toolbarLayout = toolbarLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvName = tvName;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUpdateUser = tvUpdateUser;
    this.tvView = tvView;
    this.viewListLine = viewListLine;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_society_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyNoticeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_audit;
      ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      EditText ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_pinned;
      ImageView ivPinned = ViewBindings.findChildViewById(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      id = R.id.iv_send_new;
      ImageView ivSendNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSendNew == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      TabLayout tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_update_user;
      TextView tvUpdateUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUser == null) {
        break missingId;
      }

      id = R.id.tv_view;
      DrawableText tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_list_line;
      View viewListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewListLine == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.expand_group;
      Group expandGroup = ViewBindings.findChildViewById(rootView, id);
      if (expandGroup == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.confirm_group;
      Group confirmGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmGroup == null) {
        break missingId;
      }

      return new ActivitySocietyNoticeDetailBinding((LinearLayout) rootView, actionGroup,
          appBarLayout, avatar, ivAudit, ivBack, ivDelete, ivEdit, ivImage, ivPinned, ivSendNew,
          tabLayout, tabLine, toolbarLayout, tvConfirm, tvContent, tvExpand, tvName, tvUpdateTime,
          tvUpdateUser, tvView, viewListLine, viewPage2, headerLayout, expandGroup, headerContent, confirmGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
