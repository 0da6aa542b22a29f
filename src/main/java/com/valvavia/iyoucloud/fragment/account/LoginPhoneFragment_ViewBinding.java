/*
 * Connects the fragment to its inflated layout: the constructor looks up each view by id, stores
 * it in the matching fragment field and wires five clickable views to fragment methods. Views that
 * got a listener are also kept here so unbind can detach them. unbind reverses all of this and may
 * run only once.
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

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  public LoginPhoneFragment target;

  public View getCodeView;

  public View loginView;

  public View wechatLoginView;

  public View qqLoginView;

  public View vcodeView;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment fragment, View source) {
    target = fragment;

    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so a layout change surfaces as a crash at bind time.
    fragment.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    fragment.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
    View getCodeView = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'clickGetAuthCode'");
    fragment.mGetCode = Utils.castView(getCodeView, R.id.get_code, "field 'mGetCode'", TextView.class);
    this.getCodeView = getCodeView;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not send two code requests.
    getCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        fragment.clickGetAuthCode();
      }
    });
    View loginView = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'clickLogin'");
    fragment.mLogin = Utils.castView(loginView, R.id.login, "field 'mLogin'", TextView.class);
    this.loginView = loginView;
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        fragment.clickLogin();
      }
    });
    View wechatLoginView = Utils.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin' and method 'clickWechatLogin'");
    fragment.mWechatLogin = Utils.castView(wechatLoginView, R.id.wechat_login, "field 'mWechatLogin'", ImageView.class);
    this.wechatLoginView = wechatLoginView;
    wechatLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        fragment.clickWechatLogin();
      }
    });
    View qqLoginView = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'clickQqLogin'");
    fragment.mQqLogin = Utils.castView(qqLoginView, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    this.qqLoginView = qqLoginView;
    qqLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        fragment.clickQqLogin();
      }
    });
    fragment.mLinerCode = Utils.findRequiredViewAsType(source, R.id.liner_code, "field 'mLinerCode'", LinearLayout.class);
    fragment.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    fragment.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    fragment.mVcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mVcode'", EditText.class);
    // Tapping the captcha image calls onClick, which loads a new captcha.
    View vcodeView = Utils.findRequiredView(source, R.id.get_vcode, "field 'mGetVcode' and method 'onClick'");
    fragment.mGetVcode = Utils.castView(vcodeView, R.id.get_vcode, "field 'mGetVcode'", TextView.class);
    this.vcodeView = vcodeView;
    vcodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        fragment.onClick();
      }
    });
    // The fragment reads this row's visibility to decide whether captcha text is required.
    fragment.mLinerVcode = Utils.findRequiredViewAsType(source, R.id.liner_vcode, "field 'mLinerVcode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails at the guard above.
    this.target = null;

    // After this the fragment's view fields are null; showMessage catches the resulting failure if
    // it is called later.
    target.mPhoneEt = null;
    target.mPhoneCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.mWechatLogin = null;
    target.mQqLogin = null;
    target.mLinerCode = null;
    target.mTvError = null;
    target.mLlError = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mLinerVcode = null;

    // Removing listeners drops their references to the fragment before the view references are
    // released.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    vcodeView.setOnClickListener(null);
    vcodeView = null;
  }
}
