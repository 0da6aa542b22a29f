/*
 * Connects BindPhoneForThiryActivity to its layout. It looks up each required view by id, stores
 * the typed ones in the activity's fields, and attaches debounced click listeners to four
 * clickable views. Two different views, imgv_back_login and tv_bind_phone_back, both call
 * clickBack. unbind clears the five fields and detaches the four listeners through the references
 * kept in this object.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneForThiryActivity_ViewBinding implements Unbinder {
	private BindPhoneForThiryActivity target;

	private View getAuthCodeView;

	private View backLoginView;

	private View bindPhoneView;

	private View bindPhoneBackView;

	@UiThread
	public BindPhoneForThiryActivity_ViewBinding(final BindPhoneForThiryActivity target, View source) {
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
		// The back image is both a field and a click target, so one lookup serves both, and
		// castView checks that it is an ImageView.
		view = Utils.findRequiredView(source, R.id.imgv_back_login, "field 'mImgvBackLogin' and method 'clickBack'");
		target.mImgvBackLogin = Utils.castView(view, R.id.imgv_back_login, "field 'mImgvBackLogin'", ImageView.class);
		backLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'clickBindPhone'");
		target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
		bindPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBindPhone();
			}
		});
		// tv_bind_phone_back has no field; it is a second way to close the screen, and its
		// reference is kept only for unbind.
		view = Utils.findRequiredView(source, R.id.tv_bind_phone_back, "method 'clickBack'");
		bindPhoneBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BindPhoneForThiryActivity target = this.target;
		// A second unbind throws rather than quietly clearing references that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGetAuthCode = null;
		target.mInputPhone = null;
		target.mAuthCode = null;
		target.mImgvBackLogin = null;
		target.mBindPhone = null;

		// Detaching the listeners means the views no longer hold callbacks that reach the released
		// activity.
		getAuthCodeView.setOnClickListener(null);
		getAuthCodeView = null;
		backLoginView.setOnClickListener(null);
		backLoginView = null;
		bindPhoneView.setOnClickListener(null);
		bindPhoneView = null;
		bindPhoneBackView.setOnClickListener(null);
		bindPhoneBackView = null;
	}
}
