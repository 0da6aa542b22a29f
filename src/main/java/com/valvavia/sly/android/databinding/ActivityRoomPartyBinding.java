/*
 * Holds typed references to the views of the activity_room_party layout, whose root is a
 * DrawerLayout, so callers reach each widget without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds every required child by id in a fixed
 * order, binds the included downloading_display block through its own binding class, and passes
 * all results to the constructor. Every field is final and set once, so a built instance never
 * changes which views it points at. A layout missing any required id makes bind throw instead of
 * returning a partial binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu;
import com.valvavia.sly.android.view.GiftAnimPlayView;
import com.valvavia.sly.android.view.game.SlyGameView;
import com.valvavia.sly.android.view.room.CardSelectedView;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ActivityRoomPartyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills both this and drawerLayout from the
   * same cast, so they are one object.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ImageView bgPartyGameSortInfo;

  @NonNull
  public final ImageView bgRoomParty;

  @NonNull
  public final TextView cardChoose;

  @NonNull
  public final FrameLayout cardChooseContainer;

  @NonNull
  public final CardSelectedView cardList;

  /**
   * A nested binding for the included downloading_display layout rather than a plain view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final DownloadingDisplayBinding downloadingDisplay;

  /**
   * Same instance as rootView, exposed a second time under its own field name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView gameLeave;

  @NonNull
  public final TextView gameSort;

  @NonNull
  public final TextView gameSortDes;

  @NonNull
  public final ConstraintLayout gameSortInfo;

  @NonNull
  public final GiftAnimPlayView pGifImageView;

  @NonNull
  public final SimpleDraweeView partyGameSortAnim;

  @NonNull
  public final ImageView partyGameStart;

  @NonNull
  public final TextView partyStatus;

  @NonNull
  public final DrawableText rdGameNameTv;

  @NonNull
  public final ViewRoomDrawerMenu roomMenuView;

  @NonNull
  public final SlyGameView slyGameView;

  /**
   * Bound to the framework id android.R.id.text1 rather than an app id, yet typed as the app's
   * DrawableText, so the layout must place a DrawableText under that id.
   */
  @NonNull
  public final DrawableText text1;

  @NonNull
  public final FrameLayout ubContentFf;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Takes views that are already resolved; only bind checks that they exist, so calling this
   * directly skips that check.
   */
  public ActivityRoomPartyBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView bgPartyGameSortInfo, @NonNull ImageView bgRoomParty,
      @NonNull TextView cardChoose, @NonNull FrameLayout cardChooseContainer,
      @NonNull CardSelectedView cardList, @NonNull DownloadingDisplayBinding downloadingDisplay,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView gameLeave, @NonNull TextView gameSort,
      @NonNull TextView gameSortDes, @NonNull ConstraintLayout gameSortInfo,
      @NonNull GiftAnimPlayView pGifImageView, @NonNull SimpleDraweeView partyGameSortAnim,
      @NonNull ImageView partyGameStart, @NonNull TextView partyStatus,
      @NonNull DrawableText rdGameNameTv, @NonNull ViewRoomDrawerMenu roomMenuView,
      @NonNull SlyGameView slyGameView, @NonNull DrawableText text1,
      @NonNull FrameLayout ubContentFf, @NonNull FrameLayout videoContainer,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.bgPartyGameSortInfo = bgPartyGameSortInfo;
    this.bgRoomParty = bgRoomParty;
    this.cardChoose = cardChoose;
    this.cardChooseContainer = cardChooseContainer;
    this.cardList = cardList;
    this.downloadingDisplay = downloadingDisplay;
    this.drawerLayout = drawerLayout;
    this.gameLeave = gameLeave;
    this.gameSort = gameSort;
    this.gameSortDes = gameSortDes;
    this.gameSortInfo = gameSortInfo;
    this.pGifImageView = pGifImageView;
    this.partyGameSortAnim = partyGameSortAnim;
    this.partyGameStart = partyGameStart;
    this.partyStatus = partyStatus;
    this.rdGameNameTv = rdGameNameTv;
    this.roomMenuView = roomMenuView;
    this.slyGameView = slyGameView;
    this.text1 = text1;
    this.ubContentFf = ubContentFf;
    this.videoContainer = videoContainer;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from parent without adding it; the addView below does the attaching. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_room_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id in the order below and stops at the first absent one.
   * findChildViewById is generic, so a view whose class differs from the declared local type fails
   * with ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public static ActivityRoomPartyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw; success returns from inside
    // it.
    missingId: {
      id = R.id.bg_party_game_sort_info;
      ImageView bgPartyGameSortInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgPartyGameSortInfo == null) {
        break missingId;
      }

      id = R.id.bg_room_party;
      ImageView bgRoomParty = ViewBindings.findChildViewById(rootView, id);
      if (bgRoomParty == null) {
        break missingId;
      }

      id = R.id.card_choose;
      TextView cardChoose = ViewBindings.findChildViewById(rootView, id);
      if (cardChoose == null) {
        break missingId;
      }

      id = R.id.card_choose_container;
      FrameLayout cardChooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardChooseContainer == null) {
        break missingId;
      }

      id = R.id.card_list;
      CardSelectedView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.downloading_display;
      View downloadingDisplay = ViewBindings.findChildViewById(rootView, id);
      if (downloadingDisplay == null) {
        break missingId;
      }
      // The include's root is found by id here, and turning it into a binding is left to
      // DownloadingDisplayBinding.bind.
      DownloadingDisplayBinding binding_downloadingDisplay = DownloadingDisplayBinding.bind(downloadingDisplay);

      // findChildViewById searches only below the root, so the drawerLayout field is filled by
      // casting the root itself. A root of another type throws ClassCastException here, after the
      // lookups above have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.game_leave;
      TextView gameLeave = ViewBindings.findChildViewById(rootView, id);
      if (gameLeave == null) {
        break missingId;
      }

      id = R.id.game_sort;
      TextView gameSort = ViewBindings.findChildViewById(rootView, id);
      if (gameSort == null) {
        break missingId;
      }

      id = R.id.game_sort_des;
      TextView gameSortDes = ViewBindings.findChildViewById(rootView, id);
      if (gameSortDes == null) {
        break missingId;
      }

      id = R.id.game_sort_info;
      ConstraintLayout gameSortInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameSortInfo == null) {
        break missingId;
      }

      id = R.id.p_gif_image_view;
      GiftAnimPlayView pGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (pGifImageView == null) {
        break missingId;
      }

      id = R.id.party_game_sort_anim;
      SimpleDraweeView partyGameSortAnim = ViewBindings.findChildViewById(rootView, id);
      if (partyGameSortAnim == null) {
        break missingId;
      }

      id = R.id.party_game_start;
      ImageView partyGameStart = ViewBindings.findChildViewById(rootView, id);
      if (partyGameStart == null) {
        break missingId;
      }

      id = R.id.party_status;
      TextView partyStatus = ViewBindings.findChildViewById(rootView, id);
      if (partyStatus == null) {
        break missingId;
      }

      id = R.id.rd_game_name_tv;
      DrawableText rdGameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rdGameNameTv == null) {
        break missingId;
      }

      id = R.id.room_menu_view;
      ViewRoomDrawerMenu roomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (roomMenuView == null) {
        break missingId;
      }

      id = R.id.sly_game_view;
      SlyGameView slyGameView = ViewBindings.findChildViewById(rootView, id);
      if (slyGameView == null) {
        break missingId;
      }

      // Framework ids resolve as well, so if this view is missing, getResourceName yields a name
      // in the android package, such as android:id/text1.
      id = android.R.id.text1;
      DrawableText text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.ub_content_ff;
      FrameLayout ubContentFf = ViewBindings.findChildViewById(rootView, id);
      if (ubContentFf == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and drawerLayout always refer to the same
      // object.
      return new ActivityRoomPartyBinding((DrawerLayout) rootView, bgPartyGameSortInfo, bgRoomParty,
          cardChoose, cardChooseContainer, cardList, binding_downloadingDisplay, drawerLayout,
          gameLeave, gameSort, gameSortDes, gameSortInfo, pGifImageView, partyGameSortAnim,
          partyGameStart, partyStatus, rdGameNameTv, roomMenuView, slyGameView, text1, ubContentFf,
          videoContainer, webContainer);
    }
    // getResourceName turns the id of the first failed lookup into a package:type/entry name; for
    // example, if game_sort is absent, the message ends with id/game_sort.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never hand back a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
