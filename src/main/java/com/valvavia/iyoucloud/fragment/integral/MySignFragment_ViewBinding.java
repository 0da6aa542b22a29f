/*
 * Connects MySignFragment's fields to views in its inflated layout and routes back-button clicks
 * to clickBack. unbind reverses this, so the fragment holds no views afterwards.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.maning.calendarlibrary.MNCalendar;
import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySignFragment_ViewBinding implements Unbinder {
	public MySignFragment target;

	public View backView;

	@UiThread
	public MySignFragment_ViewBinding(final MySignFragment target, View source) {
		this.target = target;

		View view;
		// The back view is both stored in mBackTv and wired for clicks. The required lookup fails
		// when the id is absent, naming the field and method in the message.
		view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
		target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
		// Kept so unbind can detach the click listener.
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBack();
			}
		});
		target.mnCalendar = Utils.findRequiredViewAsType(source, R.id.mnCalendar, "field 'mnCalendar'", MNCalendar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MySignFragment target = this.target;
		// target doubles as the bound flag, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBackTv = null;
		target.mnCalendar = null;


		backView.setOnClickListener(null);
		backView = null;
	}
}
