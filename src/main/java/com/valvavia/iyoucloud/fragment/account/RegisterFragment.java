/*
 * Runs phone-number registration: the user enters a number, requests an SMS code, may have to
 * solve an image captcha, and then submits. Clicks bound in RegisterFragment_ViewBinding call the
 * validators, which either write an inline error through showMessage or send an HttpUtils request.
 * The request callbacks start, error and the on*Response methods handle each step. The integer
 * request type decides whether the shared progress dialog appears and whether the SMS countdown
 * runs. The countdown field is shared by the Handler and the reset paths, and setting it to zero
 * stops the timer on its next tick.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.HtmlFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportFragment;

import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.NetworkUtils;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment {
    public EditText mPhoneEt;
    public EditText mPhoneCode;
    public TextView mGetCode;
    public TextView mLogin;
    public TextView mTvError;
    public LinearLayout mLlError;
    public CheckBox mCkRegisterAgree;
    public TextView mTvAgreementRegister;
    public EditText mVcode;
    public TextView mGetVcode;
    public LinearLayout mLinerVcode;
    /**
     * Captcha id from the last successful onCaptchaResponse, sent with each SMS request; it stays
     * null until a captcha loads.
     */
    public String vcodeId;

    /*获取验证码计时器*/
    public int countdown = 60; //定义时间为60秒
    /**
     * Built on the creating thread's looper, so ticks may touch views. Each tick shows the seconds
     * left and posts itself again a second later; post-decrement makes a fresh 60 display 60 down
     * to 1, and the tick at zero re-enables the button about 60 seconds after start(2).
     */
    public Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 256) {
                if (countdown == 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText(getResources().getString(R.string.retrieve_text));
                } else {
                    mGetCode.setText(String.format(getResources().getString(R.string.count_down), countdown--));

                    sendEmptyMessageDelayed(256, 1000);
                }
            }
        }
    };

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears every input and hides the captcha and error rows when the screen is hidden; zeroing
     * countdown makes a running timer restore the button on its next tick.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mPhoneEt.setText("");
        countdown = 0;
        mPhoneCode.setText("");
        mVcode.setText("");
        mLinerVcode.setVisibility(View.GONE);
        mLlError.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    /**
     * Overrides the base without calling super, so initView never runs for this screen.
     */
    @Override
    public void initContent() {
        //用户服务协议
        SpannableString sp = new SpannableString(getResources().getString(R.string.register_contact_name));
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // Characters 3 to 12 open the agreement page through the parent, which must be an
        // AccountFragment or the cast throws; NoUnderlineSpan then covers 2 to 13.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议 链接
                ((AccountFragment) getParentFragment()).start(HtmlFragment.newInstance("https://portal.example//web/app/user_agreement.html", "星途用户服务协议"));
            }
        }, 3, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字颜色并去掉下划线
        sp.setSpan(noUnderlineSpan, 2, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreementRegister.setText(sp);
        //设置点击后的颜色为透明，否则会一直出现高亮
        mTvAgreementRegister.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        mTvAgreementRegister.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void clickGetAuthCode() {
        sendSmsCode();
    }

    /**
     * The analytics event is sent on every click, even when validation stops submitRegister.
     */
    public void clickLogin() {
        submitRegister();
        MobclickAgent.onEvent(getContext(), "register", "click_register");

    }


    /**
     * Skips UnderlineSpan's own drawing and only sets the yellow color with underlining off.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MainApplication.getInstance().getResources().getColor(R.color.common_color_yellow));  //设置文字颜色
            ds.setUnderlineText(false);  //去掉下划线
        }
    }

    public void onClick() {
        requestCaptcha();
    }


    /*******************************************请求参数*********************************************************/

    public final void submitRegister() {
        // Checks stop at the first failure: agreement, phone present, phone format, SMS code, then
        // captcha text only when its row is visible.
        if (!mCkRegisterAgree.isChecked()) {
            showMessage(getResources().getString(R.string.agree_agreement));
            return;
        }
        if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone_not_right));
            return;
        }
        if (TextUtils.isEmpty(mPhoneCode.getText().toString())) {
            showMessage(getResources().getString(R.string.input_auth_code));
            return;
        }
        if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return;
        }
        // Calls BaseFragment.start directly, skipping the countdown; type -1 makes
        // isProgressEnabled return true, so the dialog shows until a response callback calls
        // end(-1).
        super.start(-1);
        HttpUtils.requestRegister(this, mPhoneEt.getText().toString(), mPhoneCode.getText().toString());
    }

    public final void sendSmsCode() {
        if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone_not_right));
            return;
        }
        if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return;
        }
        // The fourth argument is 2 while the captcha row shows and 1 otherwise; the captcha text
        // and vcodeId are passed in both cases.
        if (mLinerVcode.getVisibility() == View.VISIBLE) {
            HttpUtils.requestSendCode(this, mPhoneEt.getText().toString(), mVcode.getText().toString(), vcodeId, 2, 2);
        } else {
            HttpUtils.requestSendCode(this, mPhoneEt.getText().toString(), mVcode.getText().toString(), vcodeId, 1, 2);
        }
    }

    /**
     * Type 0 falls through to the base isProgressEnabled, which returns false, so no dialog
     * appears; tapping the captcha image calls this again for a new one.
     */
    public final void requestCaptcha() {
        HttpUtils.requestVcode(this, 0);
    }
    /*******************************************请求参数*********************************************************/


    /**
     * ******************************************请求返回********************************************************
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView has just unbound the views, so a later tick would hit a null
        // mGetCode.
        countdownHandler.removeMessages(256);
    }

    /**
     * Type 2 resets countdown to 60, disables the code button and sends the first tick at once.
     * super.start(2) shows no dialog.
     */
    @Override
    public void start(int type) {
        super.start(type);
        if (type == 2) {
            //开始倒计时
            countdown = 60;
            mGetCode.setEnabled(false);
            countdownHandler.sendEmptyMessage(256);
        }
    }

    /**
     * Type 2 zeroes countdown so the button unlocks on the next tick; type 1 closes the dialog
     * that isProgressEnabled(1) allowed.
     */
    @Override
    public void error(Throwable throwable, int type) {
        super.error(throwable, type);
        if (type == 2) {
            //出错
            countdown = 0;
        } else if (type == 1) {
            super.end(type);
        }
    }

    @Override
    public void showMessage(String msg) {
        try {
            mLlError.setVisibility(View.VISIBLE);
            mTvError.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: -1 and 1 return true and show the dialog; 2 and 0 get false from the base.
     */
    @Override
    public boolean isProgressEnabled(int type) {
        if (type == 2 || type == 0) {
            return super.isProgressEnabled(type);
        } else {
            return true;
        }
    }

    /**
     * Success closes the dialog, stores the user, refreshes MainActivity's sign button and pushes
     * InitializePasswordFragment on the parent; either cast throws if the host or parent differs.
     */
    public void onRegisterResponse(ResponseItem<User> response) {
        if (response.isSuccess()) {
            super.end(-1);
            UserManager.getInstance(getContext()).setUser(response.getData());
            ((MainActivity) getActivity()).refreshSignButton();
            ((SupportFragment) getParentFragment()).start(InitializePasswordFragment.newInstance());
        } else {
            showMessage(response.getMessage());
            super.end(-1);
        }
    }

    /**
     * On success the dialog stays open while the new token is stored and sent to
     * requestRefreshUser.
     */
    public void onLoginResponse(ResponseItem<BaseBean> response) {
        if (response.isSuccess()) {
            //获取新的access
            UserManager.getInstance(getContext()).setAccessToken(response.getData().getAccess_token());
            HttpUtils.requestRefreshUser(this, response.getData().getAccess_token());
        } else {
            //注册出错
            showMessage(response.getMessage());
            super.end(-1);
        }
    }

    /**
     * Expects id and image keys; a missing key throws. The decoded image becomes the background of
     * the tappable captcha view.
     */
    public void onCaptchaResponse(ResponseItem<JsonObject> response) {
        if (response.isSuccess()) {
            vcodeId = response.getData().get("id").getAsString();
            Bitmap bitmap = NetworkUtils.decodeBitmap(response.getData().get("image").getAsString());
            mGetVcode.setBackground(new BitmapDrawable(bitmap));
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * Success uses the base Toast instead of the inline row. Failure zeroes countdown; codes 20125
     * and 20128 also reveal the captcha row and load a captcha, after which sendSmsCode requires
     * the captcha text.
     */
    public void onSendCodeResponse(ResponseItem<BaseBean> response) {
        if (response.isSuccess()) {
            super.showMessage(getResources().getString(R.string.send_code_success));
        } else {
            countdown = 0;
            showMessage(response.getMessage());
            if (response.getCode() == 20125 || response.getCode() == 20128) {
                mLinerVcode.setVisibility(View.VISIBLE);
                requestCaptcha();
            }
        }
    }
    /**
     * ******************************************请求返回********************************************************
     */
}
