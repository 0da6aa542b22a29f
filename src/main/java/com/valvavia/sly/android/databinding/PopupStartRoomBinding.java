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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupStartRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final TextView ivClearName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivCoverInfo;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final RecyclerView llGameList;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeMulti;

  @NonNull
  public final TextView tvModeSingle;

  @NonNull
  public final TextView tvRoomShow;

  @NonNull
  public final TextView tvSelectedGame;

  @NonNull
  public final TextView tvTopHint;

  @NonNull
  public final TextView tvTypePassword;

  @NonNull
  public final TextView tvTypePublic;

  public PopupStartRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView btnConfirm, @NonNull EditText etPassword, @NonNull EditText etRoomName,
      @NonNull TextView ivClearName, @NonNull ImageView ivClose, @NonNull TextView ivCoverInfo,
      @NonNull LinearLayout llCover, @NonNull RecyclerView llGameList, @NonNull RecyclerView rvCover,
      @NonNull RecyclerView rvGame, @NonNull TextView tvAgreement, @NonNull TextView tvGameTitle,
      @NonNull TextView tvModeDesc, @NonNull TextView tvModeMulti, @NonNull TextView tvModeSingle,
      @NonNull TextView tvRoomShow, @NonNull TextView tvSelectedGame, @NonNull TextView tvTopHint,
      @NonNull TextView tvTypePassword, @NonNull TextView tvTypePublic) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.etRoomName = etRoomName;
    this.ivClearName = ivClearName;
    this.ivClose = ivClose;
    this.ivCoverInfo = ivCoverInfo;
    this.llCover = llCover;
    this.llGameList = llGameList;
    this.rvCover = rvCover;
    this.rvGame = rvGame;
    this.tvAgreement = tvAgreement;
    this.tvGameTitle = tvGameTitle;
    this.tvModeDesc = tvModeDesc;
    this.tvModeMulti = tvModeMulti;
    this.tvModeSingle = tvModeSingle;
    this.tvRoomShow = tvRoomShow;
    this.tvSelectedGame = tvSelectedGame;
    this.tvTopHint = tvTopHint;
    this.tvTypePassword = tvTypePassword;
    this.tvTypePublic = tvTypePublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_start_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      TextView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover_info;
      TextView ivCoverInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverInfo == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_game_list;
      RecyclerView llGameList = ViewBindings.findChildViewById(rootView, id);
      if (llGameList == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_mode_desc;
      TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_mode_multi;
      TextView tvModeMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMulti == null) {
        break missingId;
      }

      id = R.id.tv_mode_single;
      TextView tvModeSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSingle == null) {
        break missingId;
      }

      id = R.id.tv_room_show;
      TextView tvRoomShow = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomShow == null) {
        break missingId;
      }

      id = R.id.tv_selected_game;
      TextView tvSelectedGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedGame == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.tv_type_password;
      TextView tvTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePassword == null) {
        break missingId;
      }

      id = R.id.tv_type_public;
      TextView tvTypePublic = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePublic == null) {
        break missingId;
      }

      return new PopupStartRoomBinding((LinearLayout) rootView, btnAction, btnConfirm, etPassword,
          etRoomName, ivClearName, ivClose, ivCoverInfo, llCover, llGameList, rvCover, rvGame,
          tvAgreement, tvGameTitle, tvModeDesc, tvModeMulti, tvModeSingle, tvRoomShow,
          tvSelectedGame, tvTopHint, tvTypePassword, tvTypePublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
