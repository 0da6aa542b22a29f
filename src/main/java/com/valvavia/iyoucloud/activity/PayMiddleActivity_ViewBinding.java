/*
 * Binds the WebView and the back text view of a PayMiddleActivity layout, and sends back clicks to
 * clickBack through a debouncing listener. unbind nulls both fields and clears the listener, and
 * throws if it is called a second time.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayMiddleActivity_ViewBinding implements Unbinder {
  public PayMiddleActivity target;

  public View backView;

  @UiThread
  public PayMiddleActivity_ViewBinding(final PayMiddleActivity target, View source) {
    this.target = target;

    View view;
    // The WebView gets no click handler, so a typed lookup is enough and no View is kept here for
    // unbind.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_pay, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBack' and method 'clickBack'");
    target.mBack = Utils.castView(view, R.id.back_tv, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMiddleActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
