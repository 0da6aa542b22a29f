/*
 * Connects SettingPasswordFragment to its layout. The constructor fills five input and label
 * fields and wires the code, back and OK views to clickGetCode, clickBack and clickOk. unbind()
 * nulls those fields, detaches each listener it stored, and can run only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 忘记密码
 */

public class SettingPasswordFragment_ViewBinding implements Unbinder {
  public SettingPasswordFragment target;

  public View getCodeView;

  public View backView;

  public View okView;

  /**
   * Binds five fields and three click targets. The views that get listeners are kept so unbind() can
   * detach them.
   */
  @UiThread
  public SettingPasswordFragment_ViewBinding(final SettingPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", EditText.class);
    // The code_tv view serves as both the mGetCode field and a click target, so it is looked up
    // once. castView then checks that it is a TextView, which the fragment needs to change its
    // text and enabled state during the countdown.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mGetCode' and method 'clickGetCode'");
    target.mGetCode = Utils.castView(view, R.id.code_tv, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetCode();
      }
    });
    // The password fields are bound in this order without any dependency between them. Any missing
    // id throws here at bind time.
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    target.mInputPasswordSure = Utils.findRequiredViewAsType(source, R.id.input_password_sure, "field 'mInputPasswordSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call throws because target is nulled on the first. The local copy keeps the
    // fragment reachable so its fields can be cleared.
    SettingPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputCode = null;
    target.mGetCode = null;
    target.mInputPassword = null;
    target.mInputPasswordSure = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds a
    // callback into the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
