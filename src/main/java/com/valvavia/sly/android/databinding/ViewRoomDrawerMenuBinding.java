/*
 * Binds the view_room_drawer_menu layout, whose FrameLayout root holds twenty-four required
 * descendants: three ConstraintLayout Groups, three RecyclerViews, six AppCompat images, a
 * RoundedImageView, five LinearLayouts, an inner ConstraintLayout, a platform Switch and four
 * titles. inflate builds the tree and hands it to bind, which finds each child by id in a fixed
 * order and passes them all to the constructor. The first child that cannot be found aborts
 * binding with a NullPointerException naming its resource. Every field is final, so a binding
 * keeps pointing at the same view instances for its whole life.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ViewRoomDrawerMenuBinding implements ViewBinding {
  /**
   * Outer FrameLayout that getRoot returns; it is distinct from menuRoot, which is found by id
   * below it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, so one
   * call can show or hide a whole section of the drawer.
   */
  @NonNull
  public final Group activityGroup;

  /**
   * No adapter or layout manager is set by the binding; the owner must supply both before this
   * list shows any items.
   */
  @NonNull
  public final RecyclerView activityRlv;

  @NonNull
  public final Group friendGroup;

  @NonNull
  public final RecyclerView friendRlv;

  @NonNull
  public final AppCompatImageView iconExit;

  @NonNull
  public final AppCompatImageView iconMinimize;

  @NonNull
  public final AppCompatImageView iconReport;

  @NonNull
  public final AppCompatImageView iconRule;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final AppCompatImageView ivActivityMore;

  /**
   * Comes from the makeramen rounded image library rather than the platform, so the layout element
   * with this id must be that class.
   */
  @NonNull
  public final RoundedImageView ivDrawerBg;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutMinimize;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutRule;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Inner ConstraintLayout below the FrameLayout root; Group visibility only reaches views that
   * share a ConstraintLayout with the Group.
   */
  @NonNull
  public final ConstraintLayout menuRoot;

  @NonNull
  public final Group roomListGroup;

  @NonNull
  public final RecyclerView roomsRlv;

  /**
   * Uses the platform android.widget.Switch, not an AppCompat variant; its checked state lives in
   * the view itself, and the binding keeps no copy of it.
   */
  @NonNull
  public final Switch switchGameVoice;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvFriendTitle;

  @NonNull
  public final TextView tvRoomsTitle;

  @NonNull
  public final TextView tvSoundTitle;

  public ViewRoomDrawerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull Group activityGroup, @NonNull RecyclerView activityRlv,
      @NonNull Group friendGroup, @NonNull RecyclerView friendRlv,
      @NonNull AppCompatImageView iconExit, @NonNull AppCompatImageView iconMinimize,
      @NonNull AppCompatImageView iconReport, @NonNull AppCompatImageView iconRule,
      @NonNull AppCompatImageView iconShare, @NonNull AppCompatImageView ivActivityMore,
      @NonNull RoundedImageView ivDrawerBg, @NonNull LinearLayout layoutExit,
      @NonNull LinearLayout layoutMinimize, @NonNull LinearLayout layoutReport,
      @NonNull LinearLayout layoutRule, @NonNull LinearLayout layoutShare,
      @NonNull ConstraintLayout menuRoot, @NonNull Group roomListGroup,
      @NonNull RecyclerView roomsRlv, @NonNull Switch switchGameVoice,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvFriendTitle,
      @NonNull TextView tvRoomsTitle, @NonNull TextView tvSoundTitle) {
    this.rootView = rootView;
    this.activityGroup = activityGroup;
    this.activityRlv = activityRlv;
    this.friendGroup = friendGroup;
    this.friendRlv = friendRlv;
    this.iconExit = iconExit;
    this.iconMinimize = iconMinimize;
    this.iconReport = iconReport;
    this.iconRule = iconRule;
    this.iconShare = iconShare;
    this.ivActivityMore = ivActivityMore;
    this.ivDrawerBg = ivDrawerBg;
    this.layoutExit = layoutExit;
    this.layoutMinimize = layoutMinimize;
    this.layoutReport = layoutReport;
    this.layoutRule = layoutRule;
    this.layoutShare = layoutShare;
    this.menuRoot = menuRoot;
    this.roomListGroup = roomListGroup;
    this.roomsRlv = roomsRlv;
    this.switchGameVoice = switchGameVoice;
    this.tvActivityTitle = tvActivityTitle;
    this.tvFriendTitle = tvFriendTitle;
    this.tvRoomsTitle = tvRoomsTitle;
    this.tvSoundTitle = tvSoundTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's LayoutParams come from it, while attachToParent false keeps
    // the returned view as the layout root so bind searches the right tree.
    View root = inflater.inflate(R.layout.view_room_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomDrawerMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the child that
    // was not found; e.g. if icon_exit is found but icon_minimize is absent, the error names
    // icon_minimize and the five views already found are dropped.
    missingId: {
      id = R.id.activity_group;
      Group activityGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityGroup == null) {
        break missingId;
      }

      id = R.id.activity_rlv;
      RecyclerView activityRlv = ViewBindings.findChildViewById(rootView, id);
      if (activityRlv == null) {
        break missingId;
      }

      id = R.id.friend_group;
      Group friendGroup = ViewBindings.findChildViewById(rootView, id);
      if (friendGroup == null) {
        break missingId;
      }

      id = R.id.friend_rlv;
      RecyclerView friendRlv = ViewBindings.findChildViewById(rootView, id);
      if (friendRlv == null) {
        break missingId;
      }

      id = R.id.icon_exit;
      AppCompatImageView iconExit = ViewBindings.findChildViewById(rootView, id);
      if (iconExit == null) {
        break missingId;
      }

      id = R.id.icon_minimize;
      AppCompatImageView iconMinimize = ViewBindings.findChildViewById(rootView, id);
      if (iconMinimize == null) {
        break missingId;
      }

      id = R.id.icon_report;
      AppCompatImageView iconReport = ViewBindings.findChildViewById(rootView, id);
      if (iconReport == null) {
        break missingId;
      }

      id = R.id.icon_rule;
      AppCompatImageView iconRule = ViewBindings.findChildViewById(rootView, id);
      if (iconRule == null) {
        break missingId;
      }

      id = R.id.icon_share;
      AppCompatImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.iv_activity_more;
      AppCompatImageView ivActivityMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMore == null) {
        break missingId;
      }

      // The type of each lookup is taken from the variable it is assigned to, so a view with this
      // id that is not a RoundedImageView throws ClassCastException here instead of the
      // missing-view error.
      id = R.id.iv_drawer_bg;
      RoundedImageView ivDrawerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerBg == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_minimize;
      LinearLayout layoutMinimize = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinimize == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout layoutRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRule == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The lookup searches below the root, so this returns the inner ConstraintLayout and never
      // the FrameLayout root itself.
      id = R.id.menu_root;
      ConstraintLayout menuRoot = ViewBindings.findChildViewById(rootView, id);
      if (menuRoot == null) {
        break missingId;
      }

      id = R.id.room_list_group;
      Group roomListGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomListGroup == null) {
        break missingId;
      }

      id = R.id.rooms_rlv;
      RecyclerView roomsRlv = ViewBindings.findChildViewById(rootView, id);
      if (roomsRlv == null) {
        break missingId;
      }

      id = R.id.switch_game_voice;
      Switch switchGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchGameVoice == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_friend_title;
      TextView tvFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_rooms_title;
      TextView tvRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_title;
      TextView tvSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTitle == null) {
        break missingId;
      }

      // Only reached when all twenty-four lookups succeeded; the root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new ViewRoomDrawerMenuBinding((FrameLayout) rootView, activityGroup, activityRlv,
          friendGroup, friendRlv, iconExit, iconMinimize, iconReport, iconRule, iconShare,
          ivActivityMore, ivDrawerBg, layoutExit, layoutMinimize, layoutReport, layoutRule,
          layoutShare, menuRoot, roomListGroup, roomsRlv, switchGameVoice, tvActivityTitle,
          tvFriendTitle, tvRoomsTitle, tvSoundTitle);
    }
    // getResourceName gives the full package:type/entry name, which makes the message show which
    // view id is missing in this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
