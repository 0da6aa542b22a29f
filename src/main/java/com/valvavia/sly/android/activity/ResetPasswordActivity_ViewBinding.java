/*
 * Puts ResetPasswordActivity's five views into its fields: the phone label, the code input, the
 * get-code button, the password input and the submit button. unbind sets them back to null.
 */
package com.valvavia.sly.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import g.c.f_2;

public final class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The one-argument form uses the window's decor view, so the activity's layout must be set
    // before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.mSendCodeToPhone = f_2.f(source, R.id.send_code_to_phone, "field 'mSendCodeToPhone'", TextView.class);
    target.mVcodeEt = f_2.f(source, R.id.vcode_et, "field 'mVcodeEt'", EditText.class);
    target.mGetVcodeTv = f_2.f(source, R.id.get_vcode_tv, "field 'mGetVcodeTv'", TextView.class);
    target.mPasswordEt = f_2.f(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mSubmitTv = f_2.f(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendCodeToPhone = null;
    target.mVcodeEt = null;
    target.mGetVcodeTv = null;
    target.mPasswordEt = null;
    target.mSubmitTv = null;
  }
}
