/*
 * Registration screen: a phone number gets a verification code, and the phone and code are then
 * sent to AccountApi.register. A successful token response is stored and used to fetch the user
 * profile. A successful profile is saved and announced by local broadcast, and the screen moves on
 * to SettingPasswordActivity. codeRequestState tells the overridden start, error, end and
 * shouldShowLoading hooks whether the request in flight is the code request, which drives the
 * countdown instead of the normal loading state.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountApi;
import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.SessionStore;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 新用户注册
 *
 */
public class RegisterActivity extends BaseActivity {

	@BindView(R.id.imgv_back_login)
	ImageView mImgvBackLogin;

	@BindView(R.id.phone_et)
	EditText mPhoneEt;

	@BindView(R.id.phone_code)
	EditText mPhoneCode;

	@BindView(R.id.get_code)
	TextView mGetCode;

	@BindView(R.id.login)
	TextView mLogin;

	@BindView(R.id.tv_agreement_register)
	TextView mTvAgreementRegister;

	@BindView(R.id.rl_login)
	RelativeLayout mRlLogin;

	@BindView(R.id.tv_type_login)
	TextView mTvTypeLogin;

	@BindView(R.id.ck_register_agree)
	CheckBox mCkRegisterAgree;

	//重新获取验证码倒计时（默认60秒）
	private int countdown = 60;
	//验证码请求状态（1: 正在获取验证码; -1: 默认状态）
	private int codeRequestState = -1;
	/**
	 * Each message 256 shows the remaining seconds, decrements countdown and reposts itself one
	 * second later; at 0 it re-enables the button. Starting from 60, the text shows 60 down to 1,
	 * and the button comes back after about 60 seconds.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 256:
					if (countdown == 0) {
						mGetCode.setEnabled(true);
						mGetCode.setText(getResources().getString(R.string.retrieve_text));
					} else {
						mGetCode.setText(String.format(getResources().getString(R.string.count_down), countdown));
						countdown--;
						sendEmptyMessageDelayed(256, 1000);
					}
					break;
			}
		}
	};

	private String provider;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initData() {
		SpannableString ss = new SpannableString(getResources().getString(R.string.register_contact_name));
		NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();

		// The clickable ranges are character offsets into the register_contact_name string, 3 to
		// 11 and 15 to 26, and the colour span covers 3 to 26. setSpan throws if that string is
		// shorter than 27 characters.
		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				showToast("1");
			}

		}, 3, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				showToast("2");
			}

		}, 15, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		//设置部分文字颜色
		ss.setSpan(new ForegroundColorSpan(0xFF9E9E9E), 3, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		//配置给TextView
		mTvAgreementRegister.setText(ss);
		// LinkMovementMethod is what makes the clickable spans react to taps; the transparent
		// highlight hides the pressed-state background.
		mTvAgreementRegister.setHighlightColor(Color.TRANSPARENT);
		mTvAgreementRegister.setMovementMethod(LinkMovementMethod.getInstance());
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
	void clickLogin() {
		//友盟记录
		provider = "PA";
		submitRegister();

		//友盟自定义事件
		MobclickAgent.onEvent(this, "register", "click_register");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending tick so the handler does not touch views after the screen is
		// destroyed.
		countdownHandler.removeMessages(256);
	}

	public class NoUnderlineSpan extends UnderlineSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.common_color_gray));
			ds.setUnderlineText(true);
		}
	}

	/**
	 * 请求获取验证码
	 */
	private void requestAuthCode() {
		if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}
		if (!PhoneUtils.isValidPhone(mPhoneEt.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone_not_right));
			return;
		}
		// State 1 marks the code request so the start hook begins the countdown; the button stays
		// disabled until the countdown reaches 0.
		codeRequestState = 1;
		mGetCode.setEnabled(false);
		AccountApi.sendAuthCode(this, mPhoneEt.getText().toString(), 2);
	}

	/**
	 * 提交注册
	 */
	private void submitRegister() {
		if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
			showToast(getResources().getString(R.string.input_phone));
			return;
		}
		if (TextUtils.isEmpty(mPhoneCode.getText().toString())) {
			showToast(getResources().getString(R.string.input_auth_code));
			return;
		}
		if (!mCkRegisterAgree.isChecked()) {
			showToast(getResources().getString(R.string.agree_agreement));
			return;
		}
		// Calls BaseActivity's start, not the override below, so registration gets the base
		// loading behaviour rather than the countdown.
		super.start(0);
		AccountApi.register(this, mPhoneEt.getText().toString(), mPhoneCode.getText().toString());
	}

	/**
	 * 验证码返回 logic
	 */
	public void onSendCodeResult(ResponseItem<BaseBean> response) {
		if (!response.isSuccess()) {
			// Setting countdown to 0 makes the next tick re-enable the button.
			countdown = 0;
			showToast(response.getMessage());
			return;
		}
		showToast(getResources().getString(R.string.send_code_success));
	}

	/**
	 * 注册返回 logic
	 */
	public void onLoginResult(ResponseItem<BaseBean> response) {
		if (!response.isSuccess()) {
			showToast(response.getMessage());
			super.end(0);
			return;
		}

		// The token is saved and recorded before the profile is requested with it.
		UserManager.getInstance(this).saveAccessToken(response.getData().getAccess_token());
		SessionStore.getInstance().record(response.getData().getAccess_token());

		//获取用户信息
		AccountApi.getUserInfo(this, response.getData().getAccess_token());
	}

	/**
	 * 获取用户信息返回 logic
	 */
	public void onRegisterResult(ResponseItem<User> response) {
		// super.end(0) is called explicitly in both branches because the override of end only
		// resets codeRequestState.
		if (response.isSuccess()) {
			super.end(0);
			//保存用户信息
			SessionStore.getInstance().record(response.getData().toString());
			UserManager.getInstance(getApplicationContext()).saveUser(response.getData());
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("com.valvavia.iyoucloud.broadcast.UpdateLoginReceiver");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
			//友盟统计登录
			MobclickAgent.onProfileSignIn(provider, response.getData().getUid());
			startActivity(new Intent(this, SettingPasswordActivity.class));
			overridePendingTransition(0, android.R.anim.fade_out);
			finish();
		} else {
			showToast(response.getMessage());
			super.end(0);
		}
	}

	@Override
	public void start(int loaderId) {
		// Only a code request starts the countdown here; for other requests this override does
		// nothing.
		if (codeRequestState == 1) {
			countdown = 60;
			countdownHandler.sendEmptyMessage(256);
		}
	}

	@Override
	public void error(Throwable e, int loaderId) {
		super.error(e, loaderId);
		// When a code request fails, the countdown ends at the next tick; otherwise the base end
		// hook runs.
		if (codeRequestState == 1) {
			countdown = 0;
		} else {
			super.end(0);
		}
	}

	@Override
	public void end(int loaderId) {
		// Resets the state so the next request counts as a normal one unless requestAuthCode sets
		// it again.
		codeRequestState = -1;
	}

	@Override
	public boolean shouldShowLoading(int loaderId) {
		if (codeRequestState == 1) {
			return super.shouldShowLoading(loaderId);
		}
		return true;
	}
}
