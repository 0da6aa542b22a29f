/*
 * Binds MyWiningRecordsFragment's list, back text and refresh layout from its inflated view and
 * sends back clicks to clickBack. unbind clears the fields and the listener, and only one call is
 * allowed.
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

public class MyWiningRecordsFragment_ViewBinding implements Unbinder {
	public MyWiningRecordsFragment target;

	public View backView;

	@UiThread
	public MyWiningRecordsFragment_ViewBinding(final MyWiningRecordsFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup is required, so a layout missing recycler_view, back_tv or refreshLayout
		// fails here with the field named in the message.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
		target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
		backView = view;
		// Butter Knife's debouncing listener, so rapid repeated taps trigger a single clickBack.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBack();
			}
		});
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyWiningRecordsFragment target = this.target;
		// target doubles as the bound flag; it is nulled below so a later call lands here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mBackTv = null;
		target.mRefreshLayout = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
