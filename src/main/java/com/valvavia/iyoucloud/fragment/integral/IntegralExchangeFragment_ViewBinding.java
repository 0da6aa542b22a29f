/*
 * Butter Knife binding that fills `IntegralExchangeFragment`'s recycler view from the shared
 * `integral_rv` id, and clears it on unbind.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.Utils;

public class IntegralExchangeFragment_ViewBinding implements Unbinder {
  public IntegralExchangeFragment target;

  @UiThread
  public IntegralExchangeFragment_ViewBinding(IntegralExchangeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.integral_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeFragment target = this.target;
    // Unbinding twice throws, because the first call nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
