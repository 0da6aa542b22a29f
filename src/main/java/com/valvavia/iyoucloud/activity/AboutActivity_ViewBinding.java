/*
 * Connects AboutActivity to its inflated layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handlers; unbind reverses all of it. The clickable views are also kept here so their
 * listeners can be removed later, including wb_layout, which has no field in the activity. The
 * description strings only appear in the error raised when a required view is missing or has the
 * wrong type.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
	private AboutActivity target;

	private View backView;

	private View businessCooperationView;

	@UiThread
	public AboutActivity_ViewBinding(final AboutActivity target, View source) {
		this.target = target;

		View view;
		// R.id.back is both a field and a click target, so one lookup serves both, and castView
		// checks that it is an ImageView.
		view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
		target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBack();
			}
		});
		target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
		target.mPhone = Utils.findRequiredViewAsType(source, R.id.bc_phone, "field 'mPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.wb_layout, "method 'clickBusinessCooperation'");
		businessCooperationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBusinessCooperation();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AboutActivity target = this.target;
		// A second unbind throws instead of quietly clearing references that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBack = null;
		target.mNavTitle = null;
		target.mPhone = null;

		// Removing the listeners means these views no longer hold callbacks that reach the
		// released activity.
		backView.setOnClickListener(null);
		backView = null;
		businessCooperationView.setOnClickListener(null);
		businessCooperationView = null;
	}
}
