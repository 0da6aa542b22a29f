/*
 * Connects LoginActivity's widget fields and click handlers to the views of an inflated layout,
 * and undoes that wiring on request. The constructor looks up each view by its id in source and
 * assigns the typed view to the activity field. For each clickable view it also keeps the view in
 * a private field and installs a listener that calls the matching activity method. unbind may run
 * only once, after construction; it nulls every activity field that was set and detaches every
 * listener that was installed.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that received a listener are kept here, one per handler, because unbind needs them to
   * remove the listeners after the activity fields are cleared.
   */
  private View getCodeView;

  private View loginView;

  private View rbLoginView;

  private View wechatLoginView;

  private View qqLoginView;

  private View imgvBackLoginView;

  private View tvRegisterView;

  private View forgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type, so a layout change fails here instead of
    // later as a null field.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast with castView, so the same View object is stored, cast and given the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'clickGetAuthCode'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener uses one shared flag that it re-enables on the next main-thread
    // pass, so a quick double tap calls clickGetAuthCode only once, and a tap on another bound
    // view at that same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'clickLogin'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_login, "field 'rb_login' and method 'onCheckedChanged'");
    target.rb_login = Utils.castView(view, R.id.rb_login, "field 'rb_login'", CheckBox.class);
    rbLoginView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin' and method 'clickWechatLogin'");
    target.mWechatLogin = Utils.castView(view, R.id.wechat_login, "field 'mWechatLogin'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'clickQqLogin'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_back_login, "field 'mImgvBackLogin' and method 'clickImageBack'");
    target.mImgvBackLogin = Utils.castView(view, R.id.imgv_back_login, "field 'mImgvBackLogin'", ImageView.class);
    imgvBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImageBack();
      }
    });
    // These views are only read or changed by the activity and get no listener.
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    target.mLinerCode = Utils.findRequiredViewAsType(source, R.id.liner_code, "field 'mLinerCode'", LinearLayout.class);
    target.mPhonePassword = Utils.findRequiredViewAsType(source, R.id.phone_password, "field 'mPhonePassword'", EditText.class);
    target.mLinerPassword = Utils.findRequiredViewAsType(source, R.id.liner_password, "field 'mLinerPassword'", LinearLayout.class);
    target.mTvTypeLogin = Utils.findRequiredViewAsType(source, R.id.tv_type_login, "field 'mTvTypeLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'clickRegister'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'clickForgotPassword'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind fail fast with the exception
    // below rather than null the fields again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPhoneCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.rb_login = null;
    target.mWechatLogin = null;
    target.mQqLogin = null;
    target.mImgvBackLogin = null;
    target.mRlLogin = null;
    target.mLinerCode = null;
    target.mPhonePassword = null;
    target.mLinerPassword = null;
    target.mTvTypeLogin = null;
    target.mTvRegister = null;
    target.mForgotPassword = null;

    // Each listener is removed before its field is nulled; the check box needs the cast because
    // only CompoundButton has setOnCheckedChangeListener.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    ((CompoundButton) rbLoginView).setOnCheckedChangeListener(null);
    rbLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    imgvBackLoginView.setOnClickListener(null);
    imgvBackLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
