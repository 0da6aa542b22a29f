/*
 * Binds a ForgotpasswordFragment to its layout with ButterKnife. The constructor finds every
 * required view and assigns it to the fragment's public fields. It hooks debouncing click
 * listeners on the auth code, verification image, confirm and back views to the fragment's
 * methods. Those four views are kept here so unbind, which may be called only once, can remove
 * their listeners after nulling the fragment fields.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotpasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public ForgotpasswordFragment target;

  public View getAuthCodeView;

  public View getVcodeView;

  public View confirmView;

  public View backView;

  @UiThread
  public ForgotpasswordFragment_ViewBinding(ForgotpasswordFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails at construction, with
    // the field named in the error.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCode'", EditText.class);
    // One lookup serves both purposes: the same view becomes mGetAuthCode and receives the
    // listener that calls clickGetAuthCode.
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCode' and method 'clickGetAuthCode'");
    target.mGetAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'mGetAuthCode'", TextView.class);
    getAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCode();
      }
    });
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", EditText.class);
    target.mVcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mVcode'", EditText.class);
    // Taps on the verification image view call onClick, which fetches a new image.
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
    // mPhonePassword and mLinerPassword are bound but get no listeners.
    target.mPhonePassword = Utils.findRequiredViewAsType(source, R.id.phone_password, "field 'mPhonePassword'", EditText.class);
    target.mLinerPassword = Utils.findRequiredViewAsType(source, R.id.liner_password, "field 'mLinerPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'clickConfirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    // The back view has no fragment field. It is bound only for this listener and kept as backView
    // so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgotpasswordFragment target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields are nulled, so the fragment holds no views from the old layout.
    target.mInputPhone = null;
    target.mAuthCode = null;
    target.mGetAuthCode = null;
    target.mInputPassword = null;
    target.mInputConfirmPassword = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mLinerVcode = null;
    target.mPhonePassword = null;
    target.mLinerPassword = null;
    target.mConfirm = null;

    // The listeners capture the fragment, so removing them ends each view's hold on it.
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
