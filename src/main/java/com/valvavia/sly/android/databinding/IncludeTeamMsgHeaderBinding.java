/*
 * Binds an inflated include_team_msg_header layout: a FrameLayout root plus sixteen required
 * children of image, text and layout types. inflate always inflates unattached, optionally adds
 * the root to the parent, and then hands it to bind. bind resolves each child by id, mixing ids
 * from the imported R with a few from this package's R, and stops at the first lookup that returns
 * null. Only when all sixteen are found does it call the private constructor, which just stores
 * the references. The result is that callers either get every field populated or an exception
 * naming the absent id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valvavia.iyoucloud.R;

public final class IncludeTeamMsgHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView archiveCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivMessageSetting;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ShapeableImageView ivTeamHead;

  @NonNull
  public final RelativeLayout rlAnnouncement;

  @NonNull
  public final LinearLayout rlHeadLeft;

  @NonNull
  public final RelativeLayout rlSaveDocument;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvTeamId;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final LinearLayout societyNameContainer;

  @NonNull
  public final ImageView teamMember;

  /**
   * The parameters are positional, and their order here (archiveCount first, teamMember last)
   * differs from the lookup order in bind. Adding a child therefore means editing the fields, this
   * signature, the assignments, bind, and the final call, with the call's arguments matched to
   * this signature rather than to the lookups.
   */
  private IncludeTeamMsgHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView archiveCount,
      @NonNull ImageView ivBack, @NonNull ImageView ivHeadBg, @NonNull ImageView ivMessageSetting,
      @NonNull ImageView ivRedDot, @NonNull ShapeableImageView ivTeamHead,
      @NonNull RelativeLayout rlAnnouncement, @NonNull LinearLayout rlHeadLeft,
      @NonNull RelativeLayout rlSaveDocument, @NonNull RelativeLayout rlTask,
      @NonNull LinearLayout llMember, @NonNull TextView tvMemberNum, @NonNull TextView tvTeamId,
      @NonNull TextView tvTeamName, @NonNull LinearLayout societyNameContainer,
      @NonNull ImageView teamMember) {
    this.rootView = rootView;
    this.archiveCount = archiveCount;
    this.ivBack = ivBack;
    this.ivHeadBg = ivHeadBg;
    this.ivMessageSetting = ivMessageSetting;
    this.ivRedDot = ivRedDot;
    this.ivTeamHead = ivTeamHead;
    this.rlAnnouncement = rlAnnouncement;
    this.rlHeadLeft = rlHeadLeft;
    this.rlSaveDocument = rlSaveDocument;
    this.rlTask = rlTask;
    this.llMember = llMember;
    this.tvMemberNum = tvMemberNum;
    this.tvTeamId = tvTeamId;
    this.tvTeamName = tvTeamName;
    this.societyNameContainer = societyNameContainer;
    this.teamMember = teamMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTeamMsgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTeamMsgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.valvavia.sly.android.R, while most ids below come from the imported
    // R. Both must refer to the same resources.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.include_team_msg_header, parent, false);
    // Attaching happens only after inflation, so a true flag requires a non-null parent. addView
    // places the root last among the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTeamMsgHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in an order different from the field order. Only this order decides which id
      // is reported when several children are missing.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_message_setting;
      ImageView ivMessageSetting = rootView.findViewById(id);
      if (ivMessageSetting == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_team_head;
      // The view with this id must be a ShapeableImageView. A plain ImageView with the same id
      // passes findViewById but throws ClassCastException on this assignment.
      ShapeableImageView ivTeamHead = rootView.findViewById(id);
      if (ivTeamHead == null) {
        break missingId;
      }

      // The teamMember field is filled from the iv_team_member id, and this id comes from this
      // package's R rather than the imported one.
      id = com.valvavia.sly.android.R.id.iv_team_member;
      ImageView teamMember = rootView.findViewById(id);
      if (teamMember == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = rootView.findViewById(id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.rl_announcement;
      RelativeLayout rlAnnouncement = rootView.findViewById(id);
      if (rlAnnouncement == null) {
        break missingId;
      }

      // The view with this id must be a LinearLayout, unlike the RelativeLayout lookups on either
      // side of it. Any other type throws ClassCastException at this assignment.
      id = com.valvavia.sly.android.R.id.rl_head_left;
      LinearLayout rlHeadLeft = rootView.findViewById(id);
      if (rlHeadLeft == null) {
        break missingId;
      }

      id = R.id.rl_save_document;
      RelativeLayout rlSaveDocument = rootView.findViewById(id);
      if (rlSaveDocument == null) {
        break missingId;
      }

      id = R.id.rl_task;
      RelativeLayout rlTask = rootView.findViewById(id);
      if (rlTask == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.society_name_container;
      LinearLayout societyNameContainer = rootView.findViewById(id);
      if (societyNameContainer == null) {
        break missingId;
      }

      // archiveCount is found through the tv_archiveCount id. It is looked up late but passed
      // first to the constructor.
      id = R.id.tv_archiveCount;
      TextView archiveCount = rootView.findViewById(id);
      if (archiveCount == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = rootView.findViewById(id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_team_id;
      TextView tvTeamId = rootView.findViewById(id);
      if (tvTeamId == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // all sixteen lookups have succeeded.
      return new IncludeTeamMsgHeaderBinding((FrameLayout) rootView, archiveCount, ivBack, ivHeadBg,
          ivMessageSetting, ivRedDot, ivTeamHead, rlAnnouncement, rlHeadLeft, rlSaveDocument, rlTask,
          llMember, tvMemberNum, tvTeamId, tvTeamName, societyNameContainer, teamMember);
    }
    // With id holding the last value assigned, a layout lacking iv_red_dot and tv_team_name
    // reports only iv_red_dot, because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
