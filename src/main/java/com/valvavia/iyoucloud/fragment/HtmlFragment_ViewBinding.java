/*
 * Connects HtmlFragment's WebView, progress bar and back TextView to views in the inflated layout
 * and sends back-button taps to clickBack; unbind undoes both. errorView is not handled here; the
 * fragment finds it itself.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.widget.ProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HtmlFragment_ViewBinding implements Unbinder {
  public HtmlFragment target;

  public View viewBackTv;

  @UiThread
  public HtmlFragment_ViewBinding(final HtmlFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
    // One lookup serves both the mBackTv field and the click listener, and the description names
    // both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    viewBackTv = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession.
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
    HtmlFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressView = null;
    target.mBackTv = null;

    // Detaching the listener drops the view's reference to the fragment.
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
  }
}
