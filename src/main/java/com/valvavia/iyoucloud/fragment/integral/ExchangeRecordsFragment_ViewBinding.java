/*
 * Binds the recycler_view, back_tv and refreshLayout views of ExchangeRecordsFragment into its
 * fields when constructed, and forwards debounced taps on back_tv to clickBack. unbind clears
 * those fields and the listener; a second call throws, because target is already null.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeRecordsFragment_ViewBinding implements Unbinder {
  public ExchangeRecordsFragment target;

  public View backView;

  @UiThread
  public ExchangeRecordsFragment_ViewBinding(final ExchangeRecordsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // back_tv is both the mBackTv field, whose text initContent sets, and the back button;
    // backView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordsFragment target = this.target;
    // target is checked and nulled before any field is cleared, so calling unbind twice fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBackTv = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
