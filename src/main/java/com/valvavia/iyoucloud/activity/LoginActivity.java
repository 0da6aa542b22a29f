package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.util.PhoneUtils;
import com.valvavia.iyoucloud.util.UserManager;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import unnamed.AccountApi;

/**
 * Sign-in by SMS code or, with rb_login checked, by password; or through WeChat/QQ, whose accounts
 * without a phone go on to bind one. A signed-in user is saved and the login listeners are told.
 */
public class LoginActivity extends BaseActivity {

    EditText mPhoneEt;
    EditText mPhoneCode;
    TextView mGetCode;
    TextView mLogin;
    CheckBox rb_login;
    ImageView mWechatLogin;
    ImageView mQqLogin;
    ImageView mImgvBackLogin;
    RelativeLayout mRlLogin;
    LinearLayout mLinerCode;
    EditText mPhonePassword;
    LinearLayout mLinerPassword;
    TextView mTvTypeLogin;
    TextView mTvRegister;
    TextView mForgotPassword;

    /** The answer code of a third-party account that still needs a phone. */
    private static final int NEEDS_PHONE = 20108;

    private int countdown = 60;
    //验证码请求状态（1: 正在获取验证码; -1: 默认状态）
    private int codeRequestState = -1;
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 256) return;
            if (countdown == 0) {
                mGetCode.setEnabled(true);
                mGetCode.setText(getResources().getString(R.string.retrieve_text));
            } else {
                mGetCode.setText(String.format(getResources().getString(R.string.count_down), countdown));
                countdown--;
                sendEmptyMessageDelayed(256, 1000);
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startWithFlags(Context context, int flags) {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(flags));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_iy_login;
    }

    @Override
    public void initData() {
        mTvTypeLogin.setText(R.string.iy_code_login);
    }

    void clickImageBack() {
        finish();
    }

    void clickRegister() {
        openActivity(RegisterActivity.class);
    }

    void clickForgotPassword() {
        ForgotPasswordActivity.launch(this);
    }

    void onCheckedChanged(CompoundButton button, boolean password) {
        mLinerCode.setVisibility(password ? View.GONE : View.VISIBLE);
        mLinerPassword.setVisibility(password ? View.VISIBLE : View.GONE);
        mTvTypeLogin.setText(password ? R.string.iy_password_login : R.string.iy_code_login);
    }

    void clickGetAuthCode() {
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast(getResources().getString(R.string.input_phone_not_right));
            return;
        }
        codeRequestState = 1;
        mGetCode.setEnabled(false);
        AccountApi.sendAuthCode(this, phone, 1);
    }

    void clickLogin() {
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.input_phone));
            return;
        }
        if (rb_login.isChecked()) {
            if (TextUtils.isEmpty(mPhonePassword.getText().toString())) {
                showToast(getResources().getString(R.string.input_password));
                return;
            }
            AccountApi.loginByPassword(this, phone, mPhonePassword.getText().toString());
        } else {
            if (TextUtils.isEmpty(mPhoneCode.getText().toString())) {
                showToast(getResources().getString(R.string.input_auth_code));
                return;
            }
            AccountApi.login(this, phone, mPhoneCode.getText().toString());
        }
    }

    void clickWechatLogin() {
        loginWithThirdParty(Wechat.NAME);
    }

    void clickQqLogin() {
        loginWithThirdParty(QQ.NAME);
    }

    private void loginWithThirdParty(final String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform authorized, int action, HashMap<String, Object> user) {
                if (TextUtils.isEmpty(authorized.getDb().getUserId())) return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        AccountApi.loginThird(LoginActivity.this, QQ.NAME.equals(platformName),
                                authorized.getDb().getUserId(), authorized.getDb().getToken());
                    }
                });
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showToast(getResources().getString(R.string.auth_fail));
                    }
                });
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showToast(getResources().getString(R.string.login_cancel));
                    }
                });
            }
        });
        platform.showUser(null);
    }

    public void onSendCodeResult(ResponseItem<BaseBean> response) {
        if (!response.isSuccess()) {
            countdown = 0;
            showToast(response.getMessage());
            return;
        }
        showToast(getResources().getString(R.string.send_code_success));
    }

    public void onLoginResult(ResponseItem<BaseBean> response) {
        if (response.getCode() == NEEDS_PHONE && response.getData() != null) {
            BindPhoneForThiryActivity.start(this, response.getData().getBind_token());
            finish();
            return;
        }
        if (!response.isSuccess()) {
            showToast(response.getMessage());
            return;
        }
        UserManager.getInstance(this).saveAccessToken(response.getData().getAccess_token());
        AccountApi.getUserInfo(this, response.getData().getAccess_token());
    }

    public void onUserResult(ResponseItem<User> response) {
        if (!response.isSuccess()) {
            showToast(response.getMessage());
            return;
        }
        UserManager.getInstance(getApplicationContext()).saveUser(response.getData());
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.valvavia.iyoucloud.broadcast.UpdateLoginReceiver");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
        finish();
    }

    @Override
    public void start(int loaderId) {
        // The countdown starts once the code request is under way.
        if (codeRequestState == 1) {
            countdown = 60;
            countdownHandler.sendEmptyMessage(256);
        }
    }

    @Override
    public void end(int loaderId) {
        codeRequestState = -1;
    }

    @Override
    public void error(Throwable e, int loaderId) {
        super.error(e, loaderId);
        if (codeRequestState == 1) {
            countdown = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeMessages(256);
    }
}
