/*
 * Binds a phone number using a bind token from the starting intent, rather than the stored user.
 * The countdown, authState and loader-callback handling work as in BindPhoneActivity: a code
 * request shows a 60-second countdown on the button, and a bind request shows loading. Sending a
 * code can return status 20126, which opens a dialog offering to change the number or to continue
 * through requestAlternateAuthCode. A token result saves the returned access token and logs in
 * with it. A phone bind result saves the returned user, broadcasts the login update and opens
 * MainActivity.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.AccountApi;
import unnamed.CommonDialogBuilder;
import com.valvavia.iyoucloud.util.PhoneUtils;
import com.valvavia.iyoucloud.util.UserManager;

public class BindPhoneForThiryActivity extends BaseActivity {
	@BindView(R.id.get_auth_code)
	TextView mGetAuthCode;
	@BindView(R.id.input_phone)
	EditText mInputPhone;
	@BindView(R.id.auth_code)
	EditText mAuthCode;

	@BindView(R.id.imgv_back_login)
	ImageView mImgvBackLogin;

	@BindView(R.id.bind_phone)
	TextView mBindPhone;


	private int     countdownSeconds = 60;
	// 1 while an auth code request is in progress, -1 otherwise
	private int     authState        = -1;
	/**
	 * Read from the bind_token extra in initViews; it is null when start was given an empty token,
	 * because the extra is then not put.
	 */
	private String  bindToken;

	/**
	 * Same countdown as in BindPhoneActivity: one tick per second until countdownSeconds reaches
	 * 0, then the button is re-enabled.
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

	public static void start(Context context, String token) {
		Intent intent = new Intent(context, BindPhoneForThiryActivity.class);
		if (!TextUtils.isEmpty(token)) intent.putExtra("bind_token", token);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone_for_thiry;
	}

	@Override
	public void initViews() {
		bindToken = getIntent().getStringExtra("bind_token");
	}

	@OnClick
	void clickBack() {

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
		// Unlike requestAlternateAuthCode, this path also checks the number's format with
		// PhoneUtils before asking for a code.
		if (!PhoneUtils.isPhone(mInputPhone.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone_not_right));
			return;
		}
		authState = 1;
		mGetAuthCode.setEnabled(false);
		// Sends the token, the number and whatever is in the code field; requestAlternateAuthCode
		// sends the same data with 4 in place of 3.
		AccountApi.sendAuthCodeWithToken(this, bindToken, mInputPhone.getText().toString(), mAuthCode
						.getText().toString(),
				3);
	}

	/**
	 * Called only from the dialog's continue button; it checks that the phone field is not empty,
	 * but not its format.
	 */
	private void requestAlternateAuthCode() {
		if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}

		authState = 1;
		mGetAuthCode.setEnabled(false);
		AccountApi.sendAuthCodeWithToken(this, bindToken, mInputPhone.getText().toString(), mAuthCode
						.getText().toString(),
				4);
	}

	private void bindPhone() {
		UserManager.get(this).getUser();
		if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}
		if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
			showToast(getResources().getString(R.string.input_auth_code));
			return;
		}

		// Calls the base start directly, so the countdown override does not run for the bind
		// request.
		super.start(0);
		AccountApi.bindPhoneWithToken(this, bindToken, mInputPhone.getText().toString(), mAuthCode
				.getText().toString());
	}

	public void onSendCodeResult(ResponseItem<BaseBean> response) {
		if (response.isSuccess()) {
			showToast(getResources().getString(R.string.send_code_success));
		} else if ("20126".equals(response.getStatus())) {
			showBoundAccountDialog("该账号已绑定其他第三方账号");
			countdownSeconds = 0;
		} else {
			countdownSeconds = 0;
			showToast(response.getMessage());
		}
	}

	public void onBindTokenResult(ResponseItem<BaseBean> response) {

		if (response.isSuccess()) {
			super.end(0);

			// Stores the returned access token, then logs in with that same token.
			UserManager.get(this).saveAccessToken(response.getData().getAccess_token());
			AccountApi.loginWithToken(this,response.getData().getAccess_token());
		} else {
			showToast(response.getMessage());
			super.end(0);

		}
	}

	public void onBindPhoneResult(ResponseItem<User> response) {

		if (response.isSuccess()) {
			super.end(0);

			UserManager.get(getApplicationContext()).saveUser(response.getData());

			Intent temp = new Intent();
			temp.setAction("com.valvavia.iyoucloud.broadcast.UpdateLoginReceiver");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(temp);
			showToast(getResources().getString(R.string.bind_phone_success));
			// Opens MainActivity with no enter animation and a fade-out for this screen, then
			// finishes this one.
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(0, android.R.anim.fade_out);
			finish();
		} else {
			showToast(response.getMessage());
			super.end(0);

		}
	}

	@Override
	public void start(int loaderId) {
		// Only a pending code request restarts the counter at 60 and posts the first tick at once.
		if (authState == 1) {
			countdownSeconds = 60;
			countdownHandler.sendEmptyMessage(256);
		}
	}

	@Override
	public void error(Throwable throwable, int loaderId) {
		super.error(throwable, loaderId);
		// A failed code request just stops the countdown; a failed bind ends the loading state
		// through the base end.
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

	@Override
	public void end(int loaderId) {
		// Only clears authState. The super.end(0) calls in this class bypass this override.
		authState = -1;
	}

	@Override
	public void onDestroy() {
		// Removes pending ticks so nothing updates views after destruction.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Offers two ways forward after a status 20126 code failure: change the number, or keep
	 * binding with the same number.
	 */
	public void showBoundAccountDialog(String message) {
		CommonDialogBuilder builder = new CommonDialogBuilder(this);
		getResources();
		builder.setTitle("");
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(false);
		builder.setNegativeButton("修改手机号", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The change-number button clears the phone field and focuses it so a new number
				// can be typed.
				mInputPhone.setText("");
				mInputPhone.setFocusable(true);
				mInputPhone.setFocusableInTouchMode(true);
				mInputPhone.requestFocus();
			}
		});
		builder.setPositiveButton("继续绑定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The continue button requests a code again through requestAlternateAuthCode,
				// using the number as typed.
				requestAlternateAuthCode();
			}
		});

		// The dialog is skipped once the activity is finishing, when its window may no longer
		// accept a dialog.
		if (!isFinishing()) builder.create().show();
	}
}
