/*
 * Implements a password reset screen: the user requests an SMS auth code for a phone number, then
 * submits that code with a new password typed twice. requestAuthCode sets requestType to 1 before
 * calling HttpUtils. start, error and isProgressEnabled branch on that field rather than on their
 * argument, so the resend countdown starts only for that request, and end resets the field to -1.
 * Replies arrive in onSendCodeResponse, onVcodeResponse and onPasswordResetResponse. When a send
 * fails with one of two listed codes, an image verification row appears, and later sends include
 * its text and the id stored by onVcodeResponse.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.NetworkUtils;

public class ForgotpasswordFragment extends BaseFragment {

    public EditText mInputPhone;
    public EditText mAuthCode;
    public TextView mGetAuthCode;
    public EditText mInputPassword;
    public EditText mInputConfirmPassword;
    /**
     * Seconds left before the auth code can be requested again. start resets it to 60, and setting
     * it to 0 stops the countdown on the next tick.
     */
    public int countDown = 60;

    public EditText mVcode;
    public TextView mGetVcode;
    public LinearLayout mLinerVcode;

    public EditText mPhonePassword;
    public LinearLayout mLinerPassword;
    public TextView mConfirm;

    /**
     * Id of the current verification image, taken from the vcode response and sent with the next
     * auth code request. It stays null until an image has loaded.
     */
    public String vcodeId;

    /**
     * The request in flight: 1 for the auth code send, -1 otherwise. start, error and
     * isProgressEnabled read this field instead of their parameter.
     */
    public int requestType = -1;

    // Ticks the resend countdown once per second
    public Handler countDownHandler = new Handler(){
        // Each message 256 either shows the remaining seconds and reschedules itself one second
        // later, or, at 0, re-enables the button and shows the retrieve text. For example, after
        // start sets 60, the label reads 60, 59 and so on down to 1, then the retrieve text about
        // 60 seconds later.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==256){
                if (countDown==0){
                    mGetAuthCode.setEnabled(true);
                    mGetAuthCode.setText(getResources().getString(R.string.retrieve_text));
                }else {
                    mGetAuthCode.setText(String.format(getResources().getString(R.string.count_down),countDown));
                    countDown--;
                    sendEmptyMessageDelayed(256,1000);
                }
            }
        }
    };

    public static ForgotpasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotpasswordFragment fragment = new ForgotpasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void initContent() {

    }

    /**
     * On success the request is ended before the message and navigation. On failure the server
     * message is shown and the request is still ended with -1.
     */
    public void onPasswordResetResponse(ResponseItem<BaseBean> response) {
        if (response.isSuccess()) {
            super.end(-1);
            showMessage(getResources().getString(R.string.setting_password_success));
            navigateBack();
        } else {
            showMessage(response.getMessage());
            super.end(-1);
        }
    }

    public void clickBack() {
        navigateBack();
    }

    public void clickConfirm() {
        submitResetPassword();
    }

    public void clickGetAuthCode() {
        requestAuthCode();
    }

    /**
     * requestType is reset after the base handling, so the next request starts from -1.
     */
    @Override
    public void end(int requestType) {
        super.end(requestType);
        this.requestType = -1;
    }

    /**
     * The base error handler receives this.requestType, not the parameter. For the auth code send,
     * countDown becomes 0, so a running countdown re-enables the button on its next tick. Other
     * requests are ended explicitly.
     */
    @Override
    public void error(Throwable error, int requestType) {
        super.error(error, this.requestType);
        if (this.requestType==1){
            countDown = 0;
        }else {
            super.end(this.requestType);
        }
    }

    /**
     * Validates in order and stops at the first problem with a message. The order is: phone, auth
     * code, verification text (only if its row is visible), password, password format,
     * confirmation, confirmation format, then equality of the two passwords.
     */
    public final void submitResetPassword() {
        if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
            showMessage(getResources().getString(R.string.input_auth_code));
            return;
        }

        if (mLinerVcode.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mVcode.getText().toString())){
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return;
        }


        if (TextUtils.isEmpty(mInputPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password));
            return;
        }

        if (!PhoneUtils.isValidPassword(mInputPassword.getText().toString())){
            showMessage("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }

        if (TextUtils.isEmpty(mInputConfirmPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password_again));
            return;
        }

        if (!PhoneUtils.isValidPassword(mInputConfirmPassword.getText().toString())){
            showMessage("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }

        if (!mInputPassword.getText().toString().equals(mInputConfirmPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password_err));
            return;
        }

        // Calling super.start bypasses this class's start override, so no countdown begins for the
        // reset request.
        super.start(-1);
        // Only the phone, the auth code and both password fields are sent. The verification text
        // and vcodeId are not part of this request.
        HttpUtils.requestForgotPassword(this,
                mInputPhone.getText().toString(),
                mAuthCode.getText().toString(),
                mInputPassword.getText().toString(),
                mInputConfirmPassword.getText().toString());
    }

    public void onSendCodeResponse(ResponseItem<BaseBean> loginItemResponseItem) {
        if (loginItemResponseItem.isSuccess()) {
            showMessage(getResources().getString(R.string.send_code_success));
        } else {
            // Zeroing countDown ends the countdown on its next tick, which re-enables the button
            // so the user can retry.
            countDown = 0;
            showMessage(loginItemResponseItem.getMessage());
            // These codes make the verification image input visible and load a new image
            if (loginItemResponseItem.getCode()==20125||loginItemResponseItem.getCode()==20128){
                mLinerVcode.setVisibility(View.VISIBLE);
                // requestType is cleared because the image fetch that follows is not the auth code
                // send.
                requestType = -1;
                requestVcode();
            }
        }
    }

    public void onVcodeResponse(ResponseItem<JsonObject> loginItemResponseItem) {
        if (loginItemResponseItem.isSuccess()) {
            // The reply data is a JSON object with an id string and an image string. The id is
            // kept for the next send, and the image is decoded into a bitmap used as the
            // background of mGetVcode.
            vcodeId = loginItemResponseItem.getData().get("id").getAsString();
            mGetVcode.setBackground(new BitmapDrawable(NetworkUtils.decodeBitmap(loginItemResponseItem.getData().get("image").getAsString())));
        } else {
            showMessage(loginItemResponseItem.getMessage());
        }
    }

    /**
     * Requires a non-empty, valid phone number, and the verification text when its row is shown.
     * Only then does it mark requestType as 1 and disable the button, which stays disabled until
     * the countdown reaches 0.
     */
    public final void requestAuthCode() {
        if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mInputPhone.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone_not_right));
            return;
        }
        if (mLinerVcode.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mVcode.getText().toString())){
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return;
        }

        requestType = 1;
        mGetAuthCode.setEnabled(false);

        // The last argument is 2 when the verification row is shown and 1 otherwise. The
        // verification text and vcodeId are passed in both cases, so vcodeId is null if no image
        // has loaded yet.
        if (mLinerVcode.getVisibility() == View.VISIBLE) {
            HttpUtils.requestForgotSendCode(this,
                    mInputPhone.getText().toString(),
                    mVcode.getText().toString(),
                    vcodeId, 2);
        } else {
            HttpUtils.requestForgotSendCode(this,
                    mInputPhone.getText().toString(),
                    mVcode.getText().toString(),
                    vcodeId, 1);
        }
    }

    public final void requestVcode() {
        HttpUtils.requestVcode(this, 0);
    }

    public void onClick() {
        requestVcode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending ticks so the handler stops updating the button once the view is
        // destroyed.
        countDownHandler.removeMessages(256);
    }

    /**
     * Does not call the base start. Only the auth code send restarts the countdown from 60 and
     * posts the first tick immediately.
     */
    @Override
    public void start(int requestType) {
        if (this.requestType==1){
            countDown = 60;
            countDownHandler.sendEmptyMessage(256);
        }
    }

    @Override
    public boolean isProgressEnabled(int requestType) {
        if (this.requestType!=1){
            return true;
        }
        return super.isProgressEnabled(this.requestType);
    }

    @Override
    public boolean navigateBack() {
        closeFragment();
        ((FourthFragment) getParentFragment()).onReturnToAccountTab();
        return true;
    }
}
