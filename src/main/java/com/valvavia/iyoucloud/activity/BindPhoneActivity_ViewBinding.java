/*
 * Connects BindPhoneActivity to its layout. The get-auth-code button, the phone and code inputs,
 * the later-on view and the bind button are each looked up by id as required views. The typed
 * views are stored in the activity's fields, and the three clickable ones get debounced listeners
 * that call clickGetAuthCode, clickLaterOn and clickBindPhone. unbind clears the fields and
 * detaches the listeners through the view references kept here.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {
	private BindPhoneActivity target;

	private View getAuthCodeView;

	private View laterOnView;

	private View bindPhoneView;

	@UiThread
	public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
		this.target = target;

		View view;
		// get_auth_code is both a field and a click target, so one lookup serves both, and
		// castView checks that it is a TextView.
		view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCode' and method 'clickGetAuthCode'");
		target.mGetAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'mGetAuthCode'", TextView.class);
		getAuthCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickGetAuthCode();
			}
		});
		target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
		target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCode'", EditText.class);
		// later_on has no field in the activity; its reference is kept only so unbind can detach
		// its listener.
		view = Utils.findRequiredView(source, R.id.later_on, "method 'clickLaterOn'");
		laterOnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickLaterOn();
			}
		});
		view = Utils.findRequiredView(source, R.id.bind_phone, "method 'clickBindPhone'");
		bindPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBindPhone();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BindPhoneActivity target = this.target;
		// A second unbind throws instead of quietly clearing references that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGetAuthCode = null;
		target.mInputPhone = null;
		target.mAuthCode = null;

		getAuthCodeView.setOnClickListener(null);
		getAuthCodeView = null;
		laterOnView.setOnClickListener(null);
		laterOnView = null;
		bindPhoneView.setOnClickListener(null);
		bindPhoneView = null;
	}
}
