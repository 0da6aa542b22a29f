/*
 * Lets a logged-in user bind a phone number. One button requests a verification code for the typed
 * number and runs a 60-second countdown on itself; another sends the number and code to bind them.
 * The start, error and shouldShowLoading overrides read authState to tell the code request from
 * the bind request. On a successful bind the stored user gets the new number, a local broadcast
 * announces the change, and the screen closes. With no stored user, binding opens LoginActivity
 * instead.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.AccountApi;
import com.valvavia.iyoucloud.util.UserManager;

public class BindPhoneActivity extends BaseActivity {
	@BindView(R.id.get_auth_code)
	TextView mGetAuthCode;
	@BindView(R.id.input_phone)
	EditText mInputPhone;
	@BindView(R.id.auth_code)
	EditText mAuthCode;

	/**
	 * Seconds left to show on the button; setting it to 0 from anywhere ends the countdown at the
	 * next tick.
	 */
	private int     countdownSeconds = 60;
	// 1 while an auth code request is in progress, -1 otherwise
	private int     authState        = -1;

	/**
	 * Each tick with message code 256 shows the current value and reposts itself one second later.
	 * Starting from 60, the ticks show 60 down to 1; the next tick sees 0, re-enables the button
	 * and restores the retrieve text, about 60 seconds after the start.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 256) {
				if (countdownSeconds == 0) {
					mGetAuthCode.setEnabled(true);
					mGetAuthCode.setText(getResources().getString(R.string.retrieve_text));
				} else {
					mGetAuthCode.setText(String.format(getResources().getString(R.string.count_down), countdownSeconds));
					countdownSeconds--;
					sendEmptyMessageDelayed(256, 1000);
				}
			}
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, BindPhoneActivity.class);
		context.startActivity(intent);
	}

	// Its own layout: activity_bind_phone is the main app's bind screen, which shares this R.
	@Override
	public int getLayoutId() {
		return R.layout.activity_iy_bind_phone;
	}

	@Override
	public void initViews() {

	}

	@OnClick
	void clickLaterOn() {
		finish();
	}

	@OnClick
	void clickGetAuthCode() {
		requestAuthCode();
	}

	@OnClick
	void clickBindPhone() {
		bindPhone();
	}

	private void requestAuthCode() {
		if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}
		// Marks a code request as pending so start will run. The button stays disabled
		// until the countdown ends.
		authState = 1;
		mGetAuthCode.setEnabled(false);
		AccountApi.sendAuthCode(this, mInputPhone.getText().toString(), 3);
	}

	private void bindPhone() {
		User user = UserManager.get(this).getUser();
		if (user == null) {
			LoginActivity.start(this);
			return;
		}
		if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}
		if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
			showToast(getResources().getString(R.string.input_auth_code));
			return;
		}

		// Calls the base start directly, so the countdown override below does not run for the bind
		// request.
		super.start(0);
		AccountApi.bindPhone(this, user.getPassport(), mInputPhone.getText().toString(), mAuthCode

				.getText().toString());
	}

	public void onSendCodeResult(ResponseItem<BaseBean> response) {
		if (response.isSuccess()) {
			showToast(getResources().getString(R.string.send_code_success));
		} else {
			// Zeroing the counter makes the next tick re-enable the button, so the user can ask
			// again right away.
			countdownSeconds = 0;
			showToast(response.getMessage());
		}
	}

	public void onBindResult(ResponseItem<BaseBean> response) {
		if (response.isSuccess()) {
			User user = UserManager.get(this).getUser();
			user.setCellphone(mInputPhone.getText().toString());
			UserManager.get(this).saveUser(user);
			super.end(0);
			Intent temp = new Intent();
			// Sent only within this app's process, to receivers registered for this action, after
			// the new number has been saved.
			temp.setAction("com.valvavia.iyoucloud.broadcast.UpdateLoginReceiver");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(temp);
			showToast(getResources().getString(R.string.bind_phone_success));
			finish();
		} else {
			showToast(response.getMessage());
			super.end(0);
		}
	}

	@Override
	public void start(int loaderId) {
		// Only a pending code request starts the countdown: it resets the counter to 60 and posts
		// the first tick with no delay.
		if (authState == 1) {
			countdownSeconds = 60;
			countdownHandler.sendEmptyMessage(256);
		}
	}

	@Override
	public void error(Throwable throwable, int loaderId) {
		// A failed code request only stops the countdown, which re-enables the button; a failed
		// bind ends the loading state through the base end.
		super.error(throwable, loaderId);
		if (authState == 1) {
			countdownSeconds = 0;
		} else {
			super.end(0);
		}
	}

	@Override
	public boolean shouldShowLoading(int loaderId) {
		// A bind request always asks for loading; while a code request is pending, the base class
		// decides.
		if (authState != 1) {
			return true;
		} else {

			return super.shouldShowLoading(loaderId);
		}
	}

	/**
	 * Only clears authState. The super.end(0) calls in this class bypass this override.
	 */
	@Override
	public void end(int loaderId) {
		authState = -1;
	}

	@Override
	public void onDestroy() {
		// Drops pending ticks so the handler cannot touch views after the activity is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
