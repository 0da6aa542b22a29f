/*
 * Binding for `IntegralShopFragment`: it fills the radio buttons, radio group, view pager, back
 * view and points view. Two views are both fields and click targets: `back_tv` calls `clickBack`,
 * and `point_tv` calls `clickExchangeRecords`. Those two views are also kept in `backView` and
 * `pointView` so `unbind` can detach their listeners.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralShopFragment_ViewBinding implements Unbinder {
  public IntegralShopFragment target;

  public View backView;

  public View pointView;

  @UiThread
  public IntegralShopFragment_ViewBinding(final IntegralShopFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
    // `castView` checks that the found view is a `TextView` and throws with the field name if it
    // is not.
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the next frame, so a double
    // tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mStandardConfig = Utils.findRequiredViewAsType(source, R.id.standard_config, "field 'mStandardConfig'", RadioButton.class);
    target.mHighConfig = Utils.findRequiredViewAsType(source, R.id.high_config, "field 'mHighConfig'", RadioButton.class);
    target.mRgConfig = Utils.findRequiredViewAsType(source, R.id.rg_config, "field 'mRgConfig'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The points view is clickable as well as showing the remaining points, and a tap on it opens
    // the exchange records.
    view = Utils.findRequiredView(source, R.id.point_tv, "field 'mPointTv' and method 'clickExchangeRecords'");
    target.mPointTv = Utils.castView(view, R.id.point_tv, "field 'mPointTv'", TextView.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExchangeRecords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopFragment target = this.target;
    // Unbinding twice throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mStandardConfig = null;
    target.mHighConfig = null;
    target.mRgConfig = null;
    target.mViewPager = null;
    target.mPointTv = null;

    // The listeners are cleared before the references are dropped, so the views no longer reach
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;
    pointView.setOnClickListener(null);
    pointView = null;
  }
}
