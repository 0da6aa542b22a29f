/*
 * Binds the activity_mine_account_setting layout, exposing its root LinearLayout, five
 * RelativeLayouts, four text views and one image view as final fields. Either inflate overload
 * builds the tree and passes its root to bind. bind resolves the ten children by id one after
 * another and returns the filled binding, or throws a NullPointerException naming the first id
 * that has no matching descendant. Fields are set once in the constructor and never change.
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

public final class ActivityMineAccountSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountLogout;

  @NonNull
  public final RelativeLayout accountPassword;

  @NonNull
  public final TextView accountPasswordSub;

  @NonNull
  public final RelativeLayout accountPhone;

  @NonNull
  public final TextView accountPhoneSub;

  @NonNull
  public final RelativeLayout accountQq;

  @NonNull
  public final TextView accountQqSub;

  @NonNull
  public final RelativeLayout accountWeixin;

  @NonNull
  public final TextView accountWeixinSub;

  @NonNull
  public final ImageView ivNewAccountPhone;

  /**
   * Stores the views as given without checking them; bind is the path that looks each view up and
   * checks it for null before calling this.
   */
  public ActivityMineAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountLogout, @NonNull RelativeLayout accountPassword,
      @NonNull TextView accountPasswordSub, @NonNull RelativeLayout accountPhone,
      @NonNull TextView accountPhoneSub, @NonNull RelativeLayout accountQq,
      @NonNull TextView accountQqSub, @NonNull RelativeLayout accountWeixin,
      @NonNull TextView accountWeixinSub, @NonNull ImageView ivNewAccountPhone) {
    this.rootView = rootView;
    this.accountLogout = accountLogout;
    this.accountPassword = accountPassword;
    this.accountPasswordSub = accountPasswordSub;
    this.accountPhone = accountPhone;
    this.accountPhoneSub = accountPhoneSub;
    this.accountQq = accountQq;
    this.accountQqSub = accountQqSub;
    this.accountWeixin = accountWeixin;
    this.accountWeixinSub = accountWeixinSub;
    this.ivNewAccountPhone = ivNewAccountPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, so bind
    // always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mine_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAccountSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which is alphabetical by id, so when
      // several views are absent the exception names the earliest: with account_qq and
      // account_weixin both missing, the block breaks at account_qq and reports it.
      id = R.id.account_logout;
      RelativeLayout accountLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountLogout == null) {
        break missingId;
      }

      id = R.id.account_password;
      RelativeLayout accountPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountPassword == null) {
        break missingId;
      }

      id = R.id.account_password_sub;
      TextView accountPasswordSub = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordSub == null) {
        break missingId;
      }

      id = R.id.account_phone;
      RelativeLayout accountPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountPhone == null) {
        break missingId;
      }

      id = R.id.account_phone_sub;
      TextView accountPhoneSub = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneSub == null) {
        break missingId;
      }

      id = R.id.account_qq;
      RelativeLayout accountQq = ViewBindings.findChildViewById(rootView, id);
      if (accountQq == null) {
        break missingId;
      }

      id = R.id.account_qq_sub;
      TextView accountQqSub = ViewBindings.findChildViewById(rootView, id);
      if (accountQqSub == null) {
        break missingId;
      }

      id = R.id.account_weixin;
      RelativeLayout accountWeixin = ViewBindings.findChildViewById(rootView, id);
      if (accountWeixin == null) {
        break missingId;
      }

      id = R.id.account_weixin_sub;
      TextView accountWeixinSub = ViewBindings.findChildViewById(rootView, id);
      if (accountWeixinSub == null) {
        break missingId;
      }

      // Last lookup; a failure here still reports iv_new_account_phone because id is set before
      // each search.
      id = R.id.iv_new_account_phone;
      ImageView ivNewAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivNewAccountPhone == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivityMineAccountSettingBinding((LinearLayout) rootView, accountLogout,
          accountPassword, accountPasswordSub, accountPhone, accountPhoneSub, accountQq,
          accountQqSub, accountWeixin, accountWeixinSub, ivNewAccountPhone);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
