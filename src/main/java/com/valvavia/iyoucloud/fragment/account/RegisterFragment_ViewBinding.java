/*
 * Connects the register layout to RegisterFragment. The constructor looks up each view by id,
 * stores it in the fragment's public fields and attaches click listeners for the code, register
 * and captcha views; unbind reverses all of this. The three listener views are kept in fields so
 * that unbind can detach their listeners.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  public View getCodeView;
  public View loginView;
  public View getVcodeView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'clickGetAuthCode'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive right after a handled one, so a
    // fast double tap triggers only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mLogin' and method 'clickLogin'");
    target.mLogin = Utils.castView(view, R.id.register, "field 'mLogin'", TextView.class);
    loginView = view;
    // The register button is wired to clickLogin, which submits the registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mCkRegisterAgree = Utils.findRequiredViewAsType(source, R.id.ck_register_agree, "field 'mCkRegisterAgree'", CheckBox.class);
    target.mTvAgreementRegister = Utils.findRequiredViewAsType(source, R.id.tv_agreement_register, "field 'mTvAgreementRegister'", TextView.class);
    target.mVcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_vcode, "field 'mGetVcode' and method 'onClick'");
    target.mGetVcode = Utils.castView(view, R.id.get_vcode, "field 'mGetVcode'", TextView.class);
    getVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mLinerVcode = Utils.findRequiredViewAsType(source, R.id.liner_vcode, "field 'mLinerVcode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPhoneCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.mTvError = null;
    target.mLlError = null;
    target.mCkRegisterAgree = null;
    target.mTvAgreementRegister = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mLinerVcode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
  }
}
