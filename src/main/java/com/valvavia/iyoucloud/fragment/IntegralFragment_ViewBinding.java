/*
 * Connects IntegralFragment's six view fields to the views of its layout and detaches them again.
 * The constructor looks each view up by id in the source view with a required, typed lookup and
 * stores it in the fragment. unbind sets all six back to null and clears its own target, so it can
 * succeed only once per binding. The fields bound here are the ones initView, showErrorView and
 * the WebView callbacks use.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.widget.ProgressView;

import butterknife.internal.Utils;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  @UiThread
  public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name in its message, so a layout without that id fails here,
    // naming the field, rather than later with a null field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
    target.mWebviewErrorStub = Utils.findRequiredViewAsType(source, R.id.webview_error_stub, "field 'mWebviewErrorStub'", ViewStub.class);
    target.mFrTitleBack = Utils.findRequiredViewAsType(source, R.id.fr_title_back, "field 'mFrTitleBack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralFragment target = this.target;
    // A second call finds target already cleared by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNavTitle = null;
    target.mWebView = null;
    target.mProgressView = null;
    target.mWebviewErrorStub = null;
    target.mFrTitleBack = null;
  }
}
