/*
 * Screen for resetting a password with an SMS code. The phone is either passed in through
 * newInstance, or typed by the user. clickGetCode sends the code request as id 1. start(1) then
 * disables the code button and runs a 60-second countdown on countDownHandler, and error(…, 1)
 * cuts that countdown short. clickOk checks the code and both password fields before submitting.
 * Success stops the countdown and pops the screen.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.ChannelUtils;
import unnamed.RegexUtils;

/**
 * 忘记密码
 */

public class SettingPasswordFragment extends BaseFragment {
    public String phone;

    public EditText mInputPhone;

    public EditText mInputCode;

    public TextView mGetCode;

    public EditText mInputPassword;

    public EditText mInputPasswordSure;

    /**
     * Seconds left before the code button is enabled again. start() resets it to 60, and error()
     * sets it to 0.
     */
    public int countDown = 60;

    public Handler countDownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Each tick shows the current value, decrements it and reposts itself a second
                // later. Starting at 60, the labels run 60 down to 1, and the tick that finds 0
                // re-enables the button. That happens about 60 seconds after start. When error()
                // has set the value to 0, the next tick re-enables the button at once.
                case 256:
                    if(countDown==0){
                        mGetCode.setEnabled(true);
                        mGetCode.setText(SettingPasswordFragment.this.b.getResources().getString(R.string.retrieve_text));
                    }else{
                        mGetCode.setText(String.format(SettingPasswordFragment.this.b.getResources().getString(R.string.count_down),countDown));
                        countDown--;
                        sendEmptyMessageDelayed(256, 1000);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    public static SettingPasswordFragment newInstance(String phone){
        Bundle args = new Bundle();
        args.putString("phone", phone);
        SettingPasswordFragment fragment = new SettingPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if(b!=null){
            phone = b.getString("phone");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_password1;
    }

    @Override
    public void initContent(){
        // A phone that was passed in is shown masked and the field is locked. Requests then send the
        // unmasked phone field, not this text box; with no phone passed in, the typed text is sent.
        if(!TextUtils.isEmpty(phone)) {
            mInputPhone.setText(ChannelUtils.maskPhone(phone));
            mInputPhone.setEnabled(false);
        }
    }

    public void clickBack(){
        onBackPressedSupport();
    }

    public void clickGetCode(){
        HttpUtils.requestSendSettingPasswordCode(this, currentPhone(), 1);
    }

    /**
     * A phone passed in to newInstance always wins over the text box, which holds only its masked
     * form.
     */
    private String currentPhone(){
        return TextUtils.isEmpty(phone) ? mInputPhone.getText().toString() : phone;
    }

    public void clickOk(){
        if(TextUtils.isEmpty(mInputCode.getText())){
            showToast(getResources().getString(R.string.input_code));
        }else if(TextUtils.isEmpty(mInputPassword.getText())){
            showToast(getResources().getString(R.string.input_password));
        }else if(!RegexUtils.matches("^[0-9a-zA-Z_]{6,16}$",mInputPassword.getText())){
            showToast(getResources().getString(R.string.password_rule));
        }else if(TextUtils.isEmpty(mInputPasswordSure.getText())){
            showToast(getResources().getString(R.string.input_password_again));
        }else if(!RegexUtils.matches("^[0-9a-zA-Z_]{6,16}$",mInputPasswordSure.getText())){
            showToast(getResources().getString(R.string.password_rule));
        }else if(!TextUtils.equals(mInputPassword.getText(), mInputPasswordSure.getText())){
            showToast(getResources().getString(R.string.input_password_err));
        }else{
            submitPassword();
        }
    }

    public final void submitPassword(){
        HttpUtils.requestSettingPassword(this, currentPhone(), mInputCode.getText().toString(), mInputPassword.getText().toString(), mInputPasswordSure.getText().toString());
    }

    public void onSendCodeSuccess(ResponseItem<JsonObject> response){
        showToast(getResources().getString(R.string.send_code_success));
    }

    public void onPasswordSetSuccess(ResponseItem<JsonObject> response){
        // Stops any pending countdown tick before the screen is popped.
        countDownHandler.removeMessages(256);
        showToast(getResources().getString(R.string.setting_password_success));
        onBackPressedSupport();
    }

    @Override
    public boolean isProgressEnabled(int requestId) {
        // Only the code request (id 1) defers to the base class on whether to show progress. Any
        // other id, such as the submit request, always shows it.
        switch (requestId){
            case 1:
                return super.isProgressEnabled(requestId);
            default:
                return true;
        }
    }

    @Override
    public void start(int requestId) {
        super.start(requestId);
        switch (requestId){
            case 1:
                // The countdown begins when the code request starts, not when it succeeds. The
                // button is disabled before the first tick, which runs immediately.
                countDown = 60;
                mGetCode.setEnabled(false);
                countDownHandler.sendEmptyMessage(256);
                break;
            default:
                break;
        }
    }

    @Override
    public void end(int requestId) {
        super.end(requestId);
    }

    @Override
    public void error(Throwable throwable, int requestId) {
        super.error(throwable, requestId);
        switch (requestId){
            case 1:
                // Setting the counter to 0 lets the next scheduled tick re-enable the button, so
                // the user can ask again without waiting out the full minute.
                countDown = 0;
                break;
            default: break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending ticks here keeps the handler from setting text on views that belonged
        // to the destroyed view hierarchy.
        countDownHandler.removeMessages(256);
    }

    /**
     * Both the back button and a successful submit end here: this calls pop() and reports the event
     * as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }
}
