package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for `IntegralStrategyFragment`: it fills the title, content and time views and routes
 * clicks on `back_tv` to `clickBack`. The back view is kept in `backView` only so `unbind` can
 * remove its listener. `unbind` then nulls every field it set.
 */
public class IntegralStrategyFragment_ViewBinding implements Unbinder {
  public IntegralStrategyFragment target;

  public View backView;

  @UiThread
  public IntegralStrategyFragment_ViewBinding(final IntegralStrategyFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view is not a `TextView`.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    // The debouncing listener ignores a second click that comes before the next frame, so a quick
    // double tap pops only once.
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
    IntegralStrategyFragment target = this.target;
    // A second unbind throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;

    // The listener is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
