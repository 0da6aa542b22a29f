/*
 * Runs the forgot-password screen: the user requests an SMS code for a validated phone number,
 * then sends that code with a new password typed twice. Both requests go through AccountApi with
 * this activity as receiver. Results arrive in handleSendCodeResponse and handleResetResponse and
 * in the overridden start, end and error callbacks. authState tells those shared callbacks which
 * request is running: while it is 1 they drive the countdown on the code button instead of the
 * loading UI. countdownHandler reposts itself once a second to count the button text down and then
 * re-enable it.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.AccountApi;
import com.valvavia.iyoucloud.util.PhoneUtils;

/**
 * 忘记密码
 */

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.imgv_back_login)
    ImageView mImgvBackLogin;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.input_phone)
    EditText mInputPhone;
    @BindView(R.id.auth_code)
    EditText mAuthCode;
    @BindView(R.id.get_auth_code)
    TextView mGetAuthCode;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.input_password)
    EditText mInputPassword;
    @BindView(R.id.input_confirm_password)
    EditText mInputConfirmPassword;

    /**
     * Opens the screen with no extras, since nothing here reads the intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    /**
     * The back icon and the back text both close the screen without any request.
     */
    @OnClick({R.id.imgv_back_login, R.id.tv_forgot_back})
    void clickBack() {
        finish();
    }

    @OnClick(R.id.get_auth_code)
    void clickGetAuthCode() {
        requestAuthCode();
    }

    @OnClick(R.id.bind_phone)
    void clickBindPhone() {
        resetPassword();
    }

    /**
     * 记录当前是否在请求验证码
     */
    private int authState = -1;
    /**
     * 获取验证的倒计时秒数
     */
    private int countdownSeconds = 60;
    /**
     * Built without a Looper, so it runs on the thread that creates the activity, which lets
     * handleMessage touch views directly. 0x100 is the only message it handles: one countdown
     * tick.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x100:
                    // Each tick shows the count and reposts itself 1000 ms later. Starting from
                    // 60, the button shows 60 down to 1 and is re-enabled on the tick that finds
                    // 0, about 60 seconds after start. Setting countdownSeconds to 0 elsewhere
                    // ends the countdown on the next tick.
                    if (countdownSeconds == 0) {
                        mGetAuthCode.setEnabled(true);
                        mGetAuthCode.setText(getResources().getString(R.string.retrieve_text));
                    } else {
                        mGetAuthCode.setText(String.format(getResources().getString(R.string.count_down), countdownSeconds));
                        countdownSeconds--;
                        sendEmptyMessageDelayed(0x100, 1000);
                    }
                    break;
            }
        }
    };

    private void requestAuthCode() {
        // The phone is checked for emptiness and then for format. Either failure toasts and
        // returns before authState or the button changes, so no countdown starts.
        if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
            showToast(getResources().getString(R.string.input_phone));
            return;
        }

        if (!PhoneUtils.isPhoneNumber(mInputPhone.getText().toString())) {
            showToast(getResources().getString(R.string.input_phone_not_right));
            return;
        }

        // authState 1 marks an auth-code request in flight. While it is set, start starts
        // the countdown and error stops it. The button is disabled so the code cannot be
        // requested again until the countdown re-enables it.
        authState = 1;
        mGetAuthCode.setEnabled(false);
        AccountApi.sendAuthCode(this, mInputPhone.getText().toString(), 3);
    }

    private void resetPassword() {
        // Checks run in order: phone, code, password, password format, confirmation, confirmation
        // format, match. The first failure toasts and returns, so neither the request nor the
        // loading UI starts.
        if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
            showToast(getResources().getString(R.string.input_phone));
            return;
        }

        if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
            showToast(getResources().getString(R.string.input_auth_code));
            return;
        }

        if (TextUtils.isEmpty(mInputPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password));
            return;
        }
        if (!PhoneUtils.isValidPassword(mInputPassword.getText().toString())) {
            showToast("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }
        if (TextUtils.isEmpty(mInputConfirmPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password_again));
            return;
        }
        if (!PhoneUtils.isValidPassword(mInputConfirmPassword.getText().toString())) {
            showToast("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }
        if (!mInputPassword.getText().toString().equals(mInputConfirmPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password_err));
            return;
        }

        // The base start handling is called directly because this class overrides start
        // to only start the countdown.
        super.start(0);
        AccountApi.resetPassword(this, mInputPhone.getText().toString(), mAuthCode.getText().toString()
                , mInputPassword.getText().toString(), mInputConfirmPassword.getText().toString());
    }

    /**
     * 处理发送验证码的返回结果
     */
    public void handleSendCodeResponse(ResponseItem<BaseBean> r) {
        if (r.isSuccess()) {
            showToast(getResources().getString(R.string.send_code_success));
        } else {
            // Zeroing the counter makes the next tick re-enable the button with the retrieve text,
            // so the user can retry without waiting out the countdown.
            countdownSeconds = 0;
            showToast(r.getMessage());
        }
    }

    /**
     * Both branches close the loading UI opened in resetPassword. Only success finishes the
     * activity, so after a failure the form stays filled for a retry.
     */
    public void handleResetResponse(ResponseItem<BaseBean> r) {
        if (r.isSuccess()) {
            super.end(0);
            showToast(getResources().getString(R.string.setting_password_success));
            finish();
        } else {
            showToast(r.getMessage());
            super.end(0);
        }
    }

    /**
     * loaderId is ignored. When authState is not 1 this does nothing, which is why resetPassword
     * opens the loading UI itself.
     */
    @Override
    public void start(int loaderId) {
        if (authState == 1) {
            //如果是在请求验证码,则开启倒计时
            countdownSeconds = 60;
            countdownHandler.sendEmptyMessage(0x100);
        }
    }

    @Override
    public void end(int loaderId) {
        // This does not call the base finish. The reset path calls it itself in
        // handleResetResponse and error.
        authState = -1;
    }

    /**
     * After the base error handling, an auth-code failure zeroes the counter so the next tick
     * re-enables the button. Any other failure closes the loading UI that the reset request
     * opened.
     */
    @Override
    public void error(Throwable error, int loaderId) {
        super.error(error, loaderId);
        if (authState == 1) {
            countdownSeconds = 0;
        } else {
            super.end(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initData() {

    }

    /**
     * Requests other than the auth-code one always show loading; during the auth-code request the
     * base decides.
     */
    @Override
    public boolean shouldShowLoading(int loaderId) {
        return authState != 1 || super.shouldShowLoading(loaderId);
    }

    @Override
    public void onDestroy() {
        // Dropping pending ticks first keeps the handler from updating mGetAuthCode after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
