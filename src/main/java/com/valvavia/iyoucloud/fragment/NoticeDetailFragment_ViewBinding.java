/*
 * Connects NoticeDetailFragment's title, content, time and WebView fields to the inflated layout,
 * and sends taps on back_tv to clickBack. unbind nulls those fields and detaches the listener.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeDetailFragment_ViewBinding implements Unbinder {
  public NoticeDetailFragment target;

  public View viewBackTv;

  @UiThread
  public NoticeDetailFragment_ViewBinding(final NoticeDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    // back_tv has no field in the fragment, so the view is kept here only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    viewBackTv = view;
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
    NoticeDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.mWebview = null;

    // Clearing the listener drops the view's reference to the fragment.
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
  }
}
