/*
 * Gives typed access to the views of the activity_mine_setting_list layout, so callers reach each
 * of its twenty child views through a final field instead of repeated id lookups. Callers either
 * inflate the layout through inflate, which builds the view tree and passes it to bind, or hand an
 * existing tree to bind directly. bind resolves the children one by one in a fixed order, and it
 * builds the binding only if every lookup succeeds. On the first miss it stops and throws a
 * NullPointerException carrying that view's resource name. getRoot returns the LinearLayout at the
 * top of the tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * Holds references only and creates no views itself; every field is final, so the set of views
 * cannot change after construction.
 */
public final class ActivityMineSettingListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts its argument to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewAccount;

  @NonNull
  public final ImageView ivNewRealname;

  @NonNull
  public final RelativeLayout newMessageNotify;

  /**
   * The TextView lookups sit beside the RelativeLayout rows by their own ids, so each one must
   * exist with its own id in the layout for bind to succeed.
   */
  @NonNull
  public final TextView realNameAuthStatus;

  @NonNull
  public final RelativeLayout settingAccount;

  @NonNull
  public final RelativeLayout settingAssistant;

  @NonNull
  public final TextView settingCacheMessage;

  @NonNull
  public final RelativeLayout settingCleanCache;

  @NonNull
  public final RelativeLayout settingGameDecode;

  @NonNull
  public final TextView settingGdMessage;

  @NonNull
  public final RelativeLayout settingLogout;

  @NonNull
  public final RelativeLayout settingPersonInfo;

  @NonNull
  public final RelativeLayout settingPersonInfoThird;

  @NonNull
  public final RelativeLayout settingPrivacy;

  @NonNull
  public final RelativeLayout settingRealNameAuth;

  @NonNull
  public final RelativeLayout settingRoomEffect;

  @NonNull
  public final RelativeLayout settingRoomInfo;

  @NonNull
  public final RelativeLayout settingSortBall;

  @NonNull
  public final TextView settingYmMessage;

  @NonNull
  public final RelativeLayout settingYoungModel;

  /**
   * Stores the twenty views exactly as passed, without null or type checks; only bind ensures they
   * came from one tree and were all present.
   */
  public ActivityMineSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewAccount, @NonNull ImageView ivNewRealname,
      @NonNull RelativeLayout newMessageNotify, @NonNull TextView realNameAuthStatus,
      @NonNull RelativeLayout settingAccount, @NonNull RelativeLayout settingAssistant,
      @NonNull TextView settingCacheMessage, @NonNull RelativeLayout settingCleanCache,
      @NonNull RelativeLayout settingGameDecode, @NonNull TextView settingGdMessage,
      @NonNull RelativeLayout settingLogout, @NonNull RelativeLayout settingPersonInfo,
      @NonNull RelativeLayout settingPersonInfoThird, @NonNull RelativeLayout settingPrivacy,
      @NonNull RelativeLayout settingRealNameAuth, @NonNull RelativeLayout settingRoomEffect,
      @NonNull RelativeLayout settingRoomInfo, @NonNull RelativeLayout settingSortBall,
      @NonNull TextView settingYmMessage, @NonNull RelativeLayout settingYoungModel) {
    this.rootView = rootView;
    this.ivNewAccount = ivNewAccount;
    this.ivNewRealname = ivNewRealname;
    this.newMessageNotify = newMessageNotify;
    this.realNameAuthStatus = realNameAuthStatus;
    this.settingAccount = settingAccount;
    this.settingAssistant = settingAssistant;
    this.settingCacheMessage = settingCacheMessage;
    this.settingCleanCache = settingCleanCache;
    this.settingGameDecode = settingGameDecode;
    this.settingGdMessage = settingGdMessage;
    this.settingLogout = settingLogout;
    this.settingPersonInfo = settingPersonInfo;
    this.settingPersonInfoThird = settingPersonInfoThird;
    this.settingPrivacy = settingPrivacy;
    this.settingRealNameAuth = settingRealNameAuth;
    this.settingRoomEffect = settingRoomEffect;
    this.settingRoomInfo = settingRoomInfo;
    this.settingSortBall = settingSortBall;
    this.settingYmMessage = settingYmMessage;
    this.settingYoungModel = settingYoungModel;
  }

  /**
   * Satisfies ViewBinding by returning the root the fields were found under, typed as LinearLayout
   * rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and the caller must
    // place it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, which bind
    // needs, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_mine_setting_list, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException and bind never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads the given tree without changing it, so it also works on a tree inflated elsewhere, as
   * long as that tree matches this layout.
   */
  @NonNull
  public static ActivityMineSettingListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      // Order matters for the error only: with the eleventh id, setting_logout, missing, the first
      // ten lookups succeed, setting_logout is reported, and the nine after it are never searched.
      id = R.id.iv_new_account;
      // findChildViewById searches below rootView and the result is cast to the local's declared
      // type, so a matching id on a view of the wrong class throws ClassCastException rather than
      // the missing-view exception.
      ImageView ivNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivNewAccount == null) {
        break missingId;
      }

      id = R.id.iv_new_realname;
      ImageView ivNewRealname = ViewBindings.findChildViewById(rootView, id);
      if (ivNewRealname == null) {
        break missingId;
      }

      id = R.id.new_message_notify;
      RelativeLayout newMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (newMessageNotify == null) {
        break missingId;
      }

      id = R.id.real_name_auth_status;
      TextView realNameAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthStatus == null) {
        break missingId;
      }

      id = R.id.setting_account;
      RelativeLayout settingAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingAccount == null) {
        break missingId;
      }

      id = R.id.setting_assistant;
      RelativeLayout settingAssistant = ViewBindings.findChildViewById(rootView, id);
      if (settingAssistant == null) {
        break missingId;
      }

      id = R.id.setting_cache_message;
      TextView settingCacheMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingCacheMessage == null) {
        break missingId;
      }

      id = R.id.setting_clean_cache;
      RelativeLayout settingCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (settingCleanCache == null) {
        break missingId;
      }

      id = R.id.setting_game_decode;
      RelativeLayout settingGameDecode = ViewBindings.findChildViewById(rootView, id);
      if (settingGameDecode == null) {
        break missingId;
      }

      id = R.id.setting_gd_message;
      TextView settingGdMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingGdMessage == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      RelativeLayout settingLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.setting_person_info;
      RelativeLayout settingPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonInfo == null) {
        break missingId;
      }

      id = R.id.setting_person_info_third;
      RelativeLayout settingPersonInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonInfoThird == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      RelativeLayout settingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_real_name_auth;
      RelativeLayout settingRealNameAuth = ViewBindings.findChildViewById(rootView, id);
      if (settingRealNameAuth == null) {
        break missingId;
      }

      id = R.id.setting_room_effect;
      RelativeLayout settingRoomEffect = ViewBindings.findChildViewById(rootView, id);
      if (settingRoomEffect == null) {
        break missingId;
      }

      id = R.id.setting_room_info;
      RelativeLayout settingRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingRoomInfo == null) {
        break missingId;
      }

      id = R.id.setting_sort_ball;
      RelativeLayout settingSortBall = ViewBindings.findChildViewById(rootView, id);
      if (settingSortBall == null) {
        break missingId;
      }

      id = R.id.setting_ym_message;
      TextView settingYmMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingYmMessage == null) {
        break missingId;
      }

      id = R.id.setting_young_model;
      RelativeLayout settingYoungModel = ViewBindings.findChildViewById(rootView, id);
      if (settingYoungModel == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the cast of rootView to
      // LinearLayout is the last point where bind can still fail.
      return new ActivityMineSettingListBinding((LinearLayout) rootView, ivNewAccount,
          ivNewRealname, newMessageNotify, realNameAuthStatus, settingAccount, settingAssistant,
          settingCacheMessage, settingCleanCache, settingGameDecode, settingGdMessage, settingLogout,
          settingPersonInfo, settingPersonInfoThird, settingPrivacy, settingRealNameAuth,
          settingRoomEffect, settingRoomInfo, settingSortBall, settingYmMessage, settingYoungModel);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // resource name, e.g. one ending in id/setting_logout in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message puts that resource name after a fixed prefix, so the log points straight at the
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
