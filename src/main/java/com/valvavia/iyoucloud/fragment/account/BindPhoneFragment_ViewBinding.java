/*
 * Connects a BindPhoneFragment to its inflated layout with ButterKnife. The constructor finds each
 * required view in the source hierarchy and stores it in the fragment's public fields. It then
 * attaches debouncing click listeners that forward taps to the fragment's click methods. The four
 * views that have listeners are also kept in this object's own fields so unbind can detach them.
 * unbind must run once, after construction: it clears the fragment's view fields, then removes
 * each listener and drops the view references.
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

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public BindPhoneFragment target;

  public View getAuthCodeView;

  public View bindPhoneView;

  public View getVcodeView;

  public View backView;

  @UiThread
  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names
    // both the field and the method, so ButterKnife's error message points at what was being
    // bound.
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCode' and method 'clickGetAuthCode'");
    target.mGetAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'mGetAuthCode'", TextView.class);
    getAuthCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // clickGetAuthCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCode();
      }
    });
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'clickBindPhone'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindPhone();
      }
    });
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
    // The back view is needed only for its listener, so no fragment field is assigned. backView
    // still keeps it so unbind can remove the listener.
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
    BindPhoneFragment target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds views from a layout that is
    // going away.
    target.mGetAuthCode = null;
    target.mInputPhone = null;
    target.mAuthCode = null;
    target.mBindPhone = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mLinerVcode = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures the fragment.
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
