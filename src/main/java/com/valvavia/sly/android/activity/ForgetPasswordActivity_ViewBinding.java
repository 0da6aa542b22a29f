/*
 * Puts ForgetPasswordActivity's phone input and send-code text view into the activity's fields,
 * taken from the given view tree, and unbind sets those fields back to null.
 */
package com.valvavia.sly.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import g.c.f_2;

public final class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The one-argument form uses the window's decor view as the root, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mPhoneEt = f_2.f(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mSendCodeTv = f_2.f(source, com.valvavia.sly.android.R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSendCodeTv = null;
  }
}
