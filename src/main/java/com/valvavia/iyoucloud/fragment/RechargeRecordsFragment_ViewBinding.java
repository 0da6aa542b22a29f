/*
 * Binds RechargeRecordsFragment's one RecyclerView field from the layout and nulls it in unbind().
 * unbind() can run only once per binding.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.Utils;

public class RechargeRecordsFragment_ViewBinding implements Unbinder {
  public RechargeRecordsFragment target;

  @UiThread
  public RechargeRecordsFragment_ViewBinding(RechargeRecordsFragment target, View source) {
    this.target = target;

    // The lookup throws at bind time if recycler_view is missing or is not a RecyclerView. That
    // guarantees initContent a non-null list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call throws, because target is nulled on the first.
    RechargeRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
