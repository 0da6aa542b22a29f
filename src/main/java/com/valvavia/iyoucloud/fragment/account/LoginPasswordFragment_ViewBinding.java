/*
 * Connects LoginPasswordFragment's layout to its view fields and click methods, and takes the
 * connection apart again. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the five clickable views so their listeners can be removed later. unbind
 * clears the target reference first, then the fragment's fields, then the listeners, so it can run
 * only once.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a second unbind.
   */
  public LoginPasswordFragment target;

  /**
   * Kept only so unbind can remove the listener; forgot_password has no fragment field, so this
   * set is the only reference held.
   */
  public View loginView;

  public View wechatLoginView;

  public View qqLoginView;

  public View getVcodeView;

  public View forgotPasswordView;

  @UiThread
  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view has another type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'clickLogin'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin' and method 'clickWechatLogin'");
    target.mWechatLogin = Utils.castView(view, R.id.wechat_login, "field 'mWechatLogin'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'clickQqLogin'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQqLogin();
      }
    });
    target.mPhonePassword = Utils.findRequiredViewAsType(source, R.id.phone_password, "field 'mPhonePassword'", EditText.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mVcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mVcode'", EditText.class);
    // The same get_vcode view fetches a captcha when tapped and later shows the captcha image as
    // its background.
    view = Utils.findRequiredView(source, R.id.get_vcode, "field 'mGetVcode' and method 'onClick'");
    target.mGetVcode = Utils.castView(view, R.id.get_vcode, "field 'mGetVcode'", TextView.class);
    getVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLinerVcode = Utils.findRequiredViewAsType(source, R.id.liner_vcode, "field 'mLinerVcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'clickForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordFragment target = this.target;
    // A second unbind ends here with an exception instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mLogin = null;
    target.mWechatLogin = null;
    target.mQqLogin = null;
    target.mPhonePassword = null;
    target.mTvError = null;
    target.mLlError = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mLinerVcode = null;

    // Removing listeners drops the views' references to the fragment through the anonymous
    // listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
