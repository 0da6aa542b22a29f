/*
 * Butter Knife binding that fills `IntegralBuyFragment`'s recycler view and refresh layout from
 * the inflated view, and clears them again on unbind.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;

import butterknife.internal.Utils;

public class IntegralBuyFragment_ViewBinding implements Unbinder {
  public IntegralBuyFragment target;

  @UiThread
  public IntegralBuyFragment_ViewBinding(IntegralBuyFragment target, View source) {
    this.target = target;

    // A required lookup: if the id is missing or the view has the wrong type, Butter Knife throws,
    // naming the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.integral_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralBuyFragment target = this.target;
    // A second unbind throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
