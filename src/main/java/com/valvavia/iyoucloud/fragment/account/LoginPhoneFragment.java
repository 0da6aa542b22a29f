/*
 * Drives a phone-number login screen: the user requests an SMS code, sometimes after solving an
 * image captcha, then submits phone and code, or signs in through QQ or WeChat. Button clicks
 * arrive through the binding class, are checked against the form and passed to HttpUtils with this
 * fragment as callback, and the handle…Response methods consume the results. The last HttpUtils
 * argument, also seen by start, error and isProgressEnabled, is 2 for the send-code request, 1 for
 * login requests and 0 for the captcha image. countdown is shared by the resend timer, the error
 * paths and onSupportInvisible, which end the timer by setting it to 0. WeChat login leaves the
 * app and is finished in onResume from values kept by UserManager.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.activity.PayMiddleActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonDialogBuilder;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import com.valvavia.iyoucloud.util.UserManager;

public class LoginPhoneFragment extends BaseFragment {

    public EditText mPhoneEt;
    public EditText mPhoneCode;
    public TextView mGetCode;
    public TextView mLogin;
    public ImageView mWechatLogin;
    public ImageView mQqLogin;
    public LinearLayout mLinerCode;
    public TextView mTvError;
    public LinearLayout mLlError;
    public EditText mVcode;
    public TextView mGetVcode;
    /**
     * Captcha row, hidden until a send-code failure reveals it; its visibility decides whether
     * captcha text is required and which mode value sendVerificationCode sends.
     */
    public LinearLayout mLinerVcode;

    /**
     * Id of the last captcha image received, sent back with the next send-code request; null until
     * an image has loaded.
     */
    public String captchaId;

    /**
     * Seconds left on the resend lock; any path that sets it to 0 makes the next tick re-enable
     * the button and stop posting.
     */
    public int countdown = 60;

    // Ticks once per second while the resend-code button is locked
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    // Starting from 60, the button shows 60, 59, … 1, and the 61st tick, about a
                    // minute later, finds 0 and unlocks it; no further message is posted after
                    // that.
                    if (countdown == 0) {
                        mGetCode.setEnabled(true);
                        mGetCode.setText(getResources().getString(R.string.retrieve_text));
                    } else {
                        mGetCode.setText(String.format(getResources().getString(R.string
                                        .count_down),
                                countdown));
                        countdown--;

                        sendEmptyMessageDelayed(256, 1000);
                    }
            }
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle; it takes no parameters.
     */
    public static LoginPhoneFragment newInstance() {
        Bundle args = new Bundle();

        LoginPhoneFragment fragment = new LoginPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
    	
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    public void clickGetAuthCode(){
        sendVerificationCode();
    }

    public void clickLogin(){
        submitPhoneLogin();
        // The analytics event is logged even when validation fails and no request is sent.
        MobclickAgent.onEvent(getContext(), "login", "click_login");
    }

    public void clickWechatLogin(){
        loginWithThirdParty(Wechat.NAME);
        MobclickAgent.onEvent(getContext(), "login", "click_wechat");
    }

    public void clickQqLogin(){
        loginWithThirdParty(QQ.NAME);
        MobclickAgent.onEvent(getContext(), "login", "click_qq");
    }

    @Override
    public void start(int reqType){
        super.start(reqType);

        // Locks the resend button only when the send-code request starts; the first tick runs at
        // once so the label changes immediately.
        if(reqType == 2){
            countdown = 60;
            mGetCode.setEnabled(false);
            countdownHandler.sendEmptyMessage(256);
        }
    }

    @Override
    public void end(int reqType){
        super.end(reqType);
    }

    @Override
    public void error(Throwable error, int reqType){
        super.error(error, reqType);

        // A failed send-code request unlocks the button at the next tick; a failed login request
        // also runs the base end handling.
        if(reqType == 2){
            countdown = 0;
        }else if(reqType == 1){
            super.end(reqType);
        }
    }

    public final void sendVerificationCode() {
        if(TextUtils.isEmpty(mPhoneEt.getText().toString())){
            showMessage(getResources().getString(R.string.input_phone));
            return ;
        }
        // The format check runs only after the empty check, so each failure shows a single
        // message.
        if(!PhoneUtils.isPhoneNumber(mPhoneEt.getText().toString())){
            showMessage(getResources().getString(R.string.input_phone_not_right));
            return ;
        }

        if(mLinerVcode.getVisibility() == View.VISIBLE&&TextUtils.isEmpty(mVcode.getText().toString())){
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return ;
        }

        // The value before the trailing 2 is 2 when the captcha row is shown and 1 otherwise; the
        // captcha text and captchaId are passed in both cases.
        if(mLinerVcode.getVisibility() == View.VISIBLE){
            HttpUtils.requestLoginSendCode(this, mPhoneEt.getText().toString(),mVcode.getText().toString(), captchaId,2, 2);
        }else{
            HttpUtils.requestLoginSendCode(this, mPhoneEt.getText().toString(),mVcode.getText().toString(), captchaId,1, 2);
        }
    }



    public final void refreshImageCode(){
        // The reply arrives in handleImageCodeResponse, which replaces captchaId and the image.
        HttpUtils.requestVcode(this,0);
    }

    public void onClick() {
        refreshImageCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so the handler does not touch mGetCode after the view is gone.
        countdownHandler.removeMessages(256);
    }

    public void handleSendCodeResponse(ResponseItem<BaseBean> response){
        if (response.isSuccess()) {
            super.showMessage(getResources().getString(R.string.send_code_success));
        } else {
            // A failure unlocks the resend button at the next tick; codes 20125 and 20128 also
            // reveal the captcha row and load an image, so the next send includes a captcha.
            countdown = 0;
            showMessage(response.getMessage());
            if(response.getCode() == 20125||response.getCode() == 20128){
                mLinerVcode.setVisibility(View.VISIBLE);
                refreshImageCode();
            }
        }
    }

    public final void submitPhoneLogin() {
        if(TextUtils.isEmpty(mPhoneEt.getText().toString())){
            showMessage(getResources().getString(R.string.input_phone));
            return ;
        }

        // Only emptiness is checked here; the phone format is validated only when a code is
        // requested.
        if(TextUtils.isEmpty(mPhoneCode.getText().toString())){
            showMessage(getResources().getString(R.string.input_auth_code));
            return ;
        }

        if(mLinerVcode.getVisibility() == View.VISIBLE&&TextUtils.isEmpty(mVcode.getText().toString())){
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return ;
        }

        HttpUtils.requestPhoneAuthCodeLogin(this, mPhoneEt.getText().toString(),
                mPhoneCode.getText().toString(),1);
    }


    public void handleLoginResponse(ResponseItem<User> userResponseItem){
        if(userResponseItem.isSuccess()) {
            // On success the user is stored, MainActivity updates its sign button and the parent
            // is popped, so this fragment must sit in a SupportFragment inside MainActivity or the
            // casts fail.
            UserManager.getInstance(getContext()).saveUser(userResponseItem.getData());
            ((MainActivity) getActivity()).refreshSignButton();
            ((SupportFragment) getParentFragment()).onBackPressedSupport();
        }else{
            showMessage(userResponseItem.getMessage());
        }
    }

    public void handleImageCodeResponse(ResponseItem<JsonObject> data){
        if(data.isSuccess()){
            // The id and the base64 image come from the same JSON object; the image is decoded to
            // a bitmap and set as the captcha button's background.
            captchaId = data.getData().get("id").getAsString();
            mGetVcode.setBackground(new BitmapDrawable(NetworkUtils.base64ToBitmap(data.getData().get("image").getAsString())));
        }else{
            showMessage(data.getMessage());
        }
    }

    public final void loginWithThirdParty(final String platformName) {
        if (TextUtils.equals(platformName, Wechat.NAME)) {
            // WeChat login is handed to PayMiddleActivity with payType 2; the "phone" login type
            // lets onResume know the returned code belongs to this page.
            UserManager.getInstance(_mActivity).setWxLoginType("phone");
            Intent intent = new Intent(getContext(),PayMiddleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("payType",2);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }else if(TextUtils.equals(platformName,QQ.NAME)){
            HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
            hashMap1.put("AppId", "YOUR_QQ_APP_ID");
            hashMap1.put("AppKey", "YOUR_QQ_APP_KEY");
            hashMap1.put("BypassApproval", "false");
            hashMap1.put("Enable", "true");
            // QQ credentials are registered before the platform object is fetched below.
            cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap1);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // Removes any stored authorization so each attempt prompts the user again.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform1, int i, final HashMap<String, Object> hashMap) {
                // An authorization without a user id is ignored and no message is shown.
                if (TextUtils.isEmpty(platform1.getDb().getUserId())) {
                    return;
                }
                // The work is posted to the UI thread before requests start or views change.
                _mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (TextUtils.equals(platformName, QQ.NAME)) {
                            HttpUtils.requestThirdQQLogin(LoginPhoneFragment.this,
                                    platform1.getDb().getUserId(), platform1.getDb().getToken(),
                                    1);
                        } else if (TextUtils.equals(platformName, Wechat.NAME)) {
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                // Each failure becomes a message on the UI thread; only errors other than a
                // missing client are reported, and String.valueOf turns a null message into the
                // text null.
                if (throwable instanceof TencentSSOClientNotInstalledException) {
                    _mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            showMessage(_mActivity.getResources().getString(
                                            R.string.qq_not_install));
                        }
                    });
                }else if(throwable instanceof WechatClientNotExistException){
                    _mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            showMessage(_mActivity.getResources().getString(
                                            R.string.wechat_not_install));
                        }
                    });
                } else {
                    _mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            showMessage(_mActivity.getResources().getString(
                                            R.string.auth_fail));
                            ErrorReporter.getInstance().report(String.valueOf(throwable.getMessage()));
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                _mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        showMessage(MainApplication.getInstance().getResources().getString(R.string.login_cancel));
                    }
                });
            }
        });
        platform.SSOSetting(false);
        // showUser(null) starts authorization, and the outcome comes back through the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * Sticky main-thread subscription, so the last sticky event is delivered each time onStart
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Object wxAuthorObj) {
        String code = (String) wxAuthorObj;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the page empties the form, ends any running countdown at its next tick and hides
        // the captcha and error rows, so a return starts from an empty form.
        mPhoneEt.setText("");
        countdown = 0;
        mPhoneCode.setText("");
        mVcode.setText("");
        mLinerVcode.setVisibility(View.GONE);
        mLlError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Finish a WeChat login that was started from this page
        if(UserManager.getInstance(_mActivity).getWxCode() != null&&"phone".equals(UserManager.getInstance(_mActivity).getWxLoginType())){
            // The login type is cleared right after sending so later resumes don't repeat the
            // request; the stored code is cleared in handleAccessTokenResponse.
            HttpUtils.requestThirdWeixinLogin(LoginPhoneFragment.this,
                    UserManager.getInstance(_mActivity).getWxCode(), 2, 1);
            UserManager.getInstance(_mActivity).setWxLoginType(null);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle){
        super.onFragmentResult(requestCode, resultCode, bundle);
    }

    public void handleAccessTokenResponse(ResponseItem<BaseBean> baseBeanResponseItem){
        if(baseBeanResponseItem.isSuccess()){
            // On success the token is stored, the WeChat code discarded and the user profile
            // fetched with the new token.
            UserManager.getInstance(getContext()).setAccessToken(baseBeanResponseItem.getData().getAccess_token());
            UserManager.getInstance(getContext()).setWxCode((String)null);
            HttpUtils.requestRefreshUser(LoginPhoneFragment.this,
                    baseBeanResponseItem.getData().getAccess_token());

        }else{
            UserManager.getInstance(getContext()).setWxCode((String)null);
            // The code is discarded on every failure; 20108 carries a bind token and opens the
            // bind-phone dialog instead of a plain message.
            if(baseBeanResponseItem.getCode() == 20108){
                showBindPhoneDialog("依《网络安全法》相关\n" +
                        "要求请绑定手机号完成\n" +
                        "实名认证",baseBeanResponseItem.getData().getBind_token());
            }else {
                showMessage(baseBeanResponseItem.getMessage());
            }
        }
    }

    public void showBindPhoneDialog(String message, final String bindToken){
        CommonDialogBuilder builder = new CommonDialogBuilder(_mActivity);
        builder.setTitle("");
        SpannableString spanString = new SpannableString(message);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#cccccc"));
        // Greys characters 1 to 7 of the message; the message must be at least 8 characters long
        // or setSpan throws.
        spanString.setSpan(span, 1, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setMessage(spanString);
        builder.setHideTitle(true);
        // Not cancelable, so the user must choose between leaving and continuing to bind.
        builder.setCancelable(false);
        builder.setNegativeButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((SupportFragment) getParentFragment()).onBackPressedSupport();
            }
        });
        builder.setPositiveButton("继续绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((SupportFragment) getParentFragment()).start(BindPhoneFragment.newInstance(bindToken));
            }
        });
        // Showing a dialog over a finishing activity would fail, so it is skipped then.
        if(!_mActivity.isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public boolean isProgressEnabled(int reqType){
        // Returns true for every request type except 0 and 2, so logins always show progress while
        // send-code and captcha requests defer to the base class.
        if(reqType != 2 &&0!= reqType){
            return true;
        }else{
            return super.isProgressEnabled(reqType);
        }
    }

    @Override
    public void showMessage(String message){
        // Errors appear in the inline error row; the catch covers calls after unbind has set these
        // views to null.
        try{
            mLlError.setVisibility(View.VISIBLE);
            mTvError.setText(message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
