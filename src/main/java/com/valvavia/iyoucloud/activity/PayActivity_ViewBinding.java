/*
 * Binds PayActivity's title, WebView and amount field to views in the inflated layout. It also
 * routes taps on the back, wechat_pay and ali_pay views to onClickBack, onClickWeChatPay and
 * onClickAliPay. The three clickable views are held in fields only so that unbind can remove their
 * listeners. unbind clears everything once and throws on a second call.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View backView;

  private View wechatPayView;

  private View aliPayView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitle'", TextView.class);
    target.mWebViewPay = Utils.findRequiredViewAsType(source, R.id.webview_pay, "field 'mWebViewPay'", WebView.class);
    target.mRechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'mRechargeEt'", EditText.class);
    // These views have no activity field, so they are looked up but never cast; only the listener
    // uses them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay, "method 'onClickWeChatPay'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeChatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onClickAliPay'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAliPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // this.target is cleared first, so a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebViewPay = null;
    target.mRechargeEt = null;

    // Removing the listeners stops the layout's views from holding the activity through the
    // anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
