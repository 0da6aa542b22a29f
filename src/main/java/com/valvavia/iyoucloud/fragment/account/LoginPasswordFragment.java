/*
 * Handles sign-in by phone and password and by WeChat or QQ on an account screen whose parent
 * fragment pushes and pops pages. Click handlers check the input, then hand this fragment to
 * HttpUtils requests, and the public result methods take the ResponseItem replies. Shared state is
 * the failure counter, the captcha id and the visibility of the captcha row, which switches the
 * password request into its captcha form. A WeChat auth code arrives either as a sticky String
 * event, received while the fragment is registered between onStart and onStop, or as a stored code
 * that onResume reads once after a WeChat attempt started here.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import org.greenrobot.eventbus.EventBus;
import unnamed.WechatAuthHelper;
import org.greenrobot.eventbus.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.NetworkUtils;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 密码登陆
 */
public class LoginPasswordFragment extends BaseFragment {

    /**
     * View fields filled by LoginPasswordFragment_ViewBinding and set back to null by its unbind.
     */
    public EditText mPhoneEt;
    public TextView mLogin;
    public ImageView mWechatLogin;
    public ImageView mQqLogin;
    public EditText mPhonePassword;
    public TextView mTvError;
    public LinearLayout mLlError;
    public EditText mVcode;
    public TextView mGetVcode;
    public LinearLayout mLinerVcode;

    /**
     * Counts server code 20104 replies; it goes back to 0 only after a successful token login, not
     * in resetInputs.
     */
    public int loginFailCount;

    /**
     * Id of the last captcha fetched, sent with every password login; it stays null until a
     * captcha reply succeeds.
     */
    public String vcodeId;

    public static LoginPasswordFragment newInstance() {
        Bundle args = new Bundle();
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {

    }

    /**
     * Assumes the parent is an AccountFragment; under any other parent the cast throws
     * ClassCastException.
     */
    public void clickForgotPassword() {
        AccountFragment accountFragment = (AccountFragment) getParentFragment();
        accountFragment.start(ForgotpasswordFragment.newInstance());
    }

    /**
     * The analytics event is logged even when submitLogin rejects the input, since submitLogin
     * returns no result.
     */
    public void clickLogin() {
        submitLogin();
        MobclickAgent.onEvent(getContext(), "login", "click_login");
    }

    public void clickWechatLogin() {
        loginWithThirdParty(Wechat.NAME);
        MobclickAgent.onEvent(getContext(), "login", "click_wechat");
    }

    public void clickQqLogin() {
        loginWithThirdParty(QQ.NAME);
        MobclickAgent.onEvent(getContext(), "login", "click_qq");
    }

    /**
     * Checks run in a fixed order (phone empty, phone format, password empty, password format,
     * captcha empty when shown), and the first failure shows its message and returns, so only one
     * error is ever shown.
     */
    public final void submitLogin() {
        if(TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if(!PhoneUtils.isValidPhone(mPhoneEt.getText().toString())) {
            showMessage(getResources().getString(R.string.input_phone_not_right));
            return;
        }
        if(TextUtils.isEmpty(mPhonePassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password));
            return;
        }
        if(!PhoneUtils.isValidPassword(mPhonePassword.getText().toString())) {
            showMessage("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }
        if(mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
            showMessage(getResources().getString(R.string.input_auth_vcode));
            return;
        }
        // Both calls send the same fields, including the captcha text and vcodeId; only the sixth
        // argument differs, 2 when the captcha row is visible and 1 when it is hidden.
        if(mLinerVcode.getVisibility() == View.VISIBLE) {
            HttpUtils.requestPhonePasswordLogin(this, mPhoneEt.getText().toString(), mPhonePassword.getText().toString(), mVcode.getText().toString(), vcodeId, 2, 1);
        } else {
            HttpUtils.requestPhonePasswordLogin(this, mPhoneEt.getText().toString(), mPhonePassword.getText().toString(), mVcode.getText().toString(), vcodeId, 1, 1);
        }
    }

    public final void requestVcode() {
        HttpUtils.requestVcode(this, 0);
    }

    public void onClick() {
        requestVcode();
    }

    /**
     * Any event that is not a String is ignored. The sticky code is removed once it is used.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Taking Object means every sticky event type reaches this method; a non-String event is
        // left in the sticky store.
        if(!(event instanceof String)) {
            return;
        }
        // Removed before the request so the same code is not delivered again on the next register
        // in onStart.
        EventBus.getDefault().removeStickyEvent(event);
        HttpUtils.requestThirdWeixinLogin(this, (String) event, 2, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 微信授权返回登录情况
        if(UserManager.getInstance(b).getWxCode() != null && "password"
                .equals(UserManager.getInstance(b).getLoginFrom())) {
            HttpUtils.requestThirdWeixinLogin(this, UserManager.getInstance(b).getWxCode(), 2, 1);
            UserManager.getInstance(b).setLoginFrom(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop; a sticky code posted while stopped is
        // delivered on the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录的返回结果
     */
    public void onLoginResult(ResponseItem<User> responseItem) {
        // On success the user is saved, the host activity (assumed to be MainActivity) refreshes
        // its sign button, and the parent is popped as if Back was pressed.
        if(responseItem.isSuccess()) {
            UserManager.getInstance(getContext()).saveUser(responseItem.getData());
            ((MainActivity) getActivity()).refreshSignButton();
            ((SupportFragment) getParentFragment())
                    .onBackPressedSupport();
        } else {
            showMessage(responseItem.getMessage());
        }
        // Runs on both outcomes with state type 1, which isStateSupported accepts.
        super.end(1);
    }

    public void onVcodeResult(ResponseItem<JsonObject> responseItem) {
        if(responseItem.isSuccess()) {
            // Reads "id" and "image" from the data; the image is Base64 decoded into a bitmap and
            // set as the background of the get-captcha view, so the picture is the control that
            // fetches a new one.
            vcodeId = responseItem.getData().get("id").getAsString();
            mGetVcode.setBackground(new BitmapDrawable(NetworkUtils.decodeBase64Bitmap(responseItem.getData().get("image").getAsString())));
        } else {
            showMessage(responseItem.getMessage());
        }

    }

    /**
     * Builds a dialog that cannot be cancelled: the negative button pops the parent, and the
     * positive one pushes BindPhoneFragment with the bind token.
     */
    public void showExitDialog(String message, final String token) {
        final CommonDialogBuilder builder;
        builder = new CommonDialogBuilder(b);
        builder.setTitle("");
        SpannableString spannableString = new SpannableString(message);
        // Grays characters 1 through 7 (end index 8 is exclusive); setSpan throws if the message
        // is shorter than 8 characters, and in the one message onLoginResponse passes, that range
        // is the bracketed title.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 1, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setMessage(spannableString);
        builder.setMessageCenter(true);
        builder.setCancelable(false);
        builder.setNegativeButton("退出登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((SupportFragment) getParentFragment())
                                .onBackPressedSupport();
                    }
                });

        builder.setPositiveButton("继续绑定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((SupportFragment) getParentFragment())
                                .start(BindPhoneFragment.newInstance(token));
                    }
                });
        // Showing a dialog on a finishing activity can throw BadTokenException, so the dialog is
        // skipped then.
        if (!b.isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    public void resetInputs() {
        // Clears the three inputs and hides the captcha row, so the next submit sends 1 as the
        // sixth argument; loginFailCount and vcodeId are kept.
        super.resetInputs();
        mPhoneEt.setText("");
        mPhonePassword.setText("");
        mVcode.setText("");
        mLinerVcode.setVisibility(View.GONE);
        // INVISIBLE keeps the error line's space in the layout, unlike GONE.
        mLlError.setVisibility(View.INVISIBLE);
    }

    /**
     * 第三方平台登录
     */
    public final void loginWithThirdParty(final String type) {
        // WeChat sends its auth request straight through the WeChat API and returns, and its code
        // comes back later through onMessageEvent or onResume. QQ first registers its app
        // settings, then falls through to the ShareSDK platform flow below, as does any other
        // type.
        UserManager.getInstance(getContext()).setThirdLogin(true);
        if(TextUtils.equals(type, Wechat.NAME)) {
            // Marker read by onResume to know the WeChat attempt began on this screen.
            UserManager.getInstance(b).setLoginFrom("password");
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "none";
            WechatAuthHelper.createApi(getContext(), "YOUR_WECHAT_APP_ID", true).sendReq(request);
            return;
        } else if (TextUtils.equals(type, QQ.NAME)) {
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("AppId","YOUR_QQ_APP_ID");
            hashMap.put("AppKey","YOUR_QQ_APP_KEY");
            hashMap.put("BypassApproval","false");
            hashMap.put("Enable","true");
            ShareSDK.setPlatformDevInfo(QQ.NAME,hashMap);
        }
        Platform platform = ShareSDK.getPlatform(type);
        // A stored authorization that is still valid is removed before a new one is requested.
        if(platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(final Platform platform, int action,
                                   HashMap<String, Object> res) {
                // With no user id in the platform store the callback ends without any message.
                if(TextUtils.isEmpty(platform.getDb().getUserId())) {
                    return;
                }
                // ShareSDK listener callbacks are not assumed to be on the main thread, so each UI
                // step is posted through runOnUiThread.
                b.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LoginPasswordFragment.super.start(-1);
                        if(TextUtils.equals(type, QQ.NAME)) {
                            // The QQ login request uses the user id and token that ShareSDK stored
                            // for the platform.
                            HttpUtils.requestThirdQQLogin(LoginPasswordFragment.this, platform.getDb().getUserId(), platform.getDb().getToken(), 1);
                        } else if (TextUtils.equals(type, Wechat.NAME)) {

                        }
                    }
                });
            }

            @Override
            public void onError(final Platform platform1, int action, Throwable t) {
                if(t instanceof TencentSSOClientNotInstalledException) {
                    b.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showMessage(b.getResources()
                                    .getString(R.string.qq_not_install));
                        }
                    });
                } else if(t instanceof WechatClientNotExistException) {
                    b.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showMessage(b.getResources()
                                    .getString(R.string.wechat_not_install));
                        }
                    });
                } else {
                    b.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showMessage(b.getResources()
                                    .getString(R.string.auth_fail));
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                b.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showMessage(MainApplication.getInstance().getResources().getString(R.string.login_cancel));
                    }
                });
            }
        });

        // The listener must be set before showUser starts authorization, or its results would be
        // missed.
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    public void onLoginResponse(ResponseItem<BaseBean> responseItem) {
        // On success the access token is saved and used to fetch the user. The stored WeChat code
        // is cleared on both outcomes, so onResume cannot resend a used code.
        if (responseItem.isSuccess()) {
            UserManager.getInstance(getContext()).saveToken(responseItem
                    .getData().getAccess_token());
            UserManager.getInstance(getContext()).setWxCode(null);
            HttpUtils.requestRefreshUser(this, responseItem
                    .getData().getAccess_token());
            loginFailCount = 0;
        } else {
            UserManager.getInstance(getContext()).setWxCode(null);
            // Code 20108 shows the bind-phone dialog with the bind token from the reply, 20104 is
            // a wrong phone or password, 20125 and 20128 bring up the captcha, and any other code
            // shows the server message.
            if(responseItem.getCode() == 20108) {
                showExitDialog("依《网络安全法》相关要求请绑定手机号完成实名认证", responseItem
                        .getData().getBind_token());
            } else if(responseItem.getCode() == 20104) {
                loginFailCount++;
                // Example: the first three 20104 replies show the server message; the fourth and
                // every later one show the fixed suggestion to log in by SMS code instead.
                if(loginFailCount <= 3) {
                    showMessage(responseItem.getMessage());
                } else {
                    showMessage("手机号码或密码错误建议使用手机验证码登录");
                }
            } else if(responseItem.getCode() == 20125 || responseItem.getCode() == 20128) {
                // Showing the row and fetching a captcha makes the next submit send the captcha
                // text, vcodeId and sixth argument 2.
                mLinerVcode.setVisibility(View.VISIBLE);
                requestVcode();
                showMessage(responseItem.getMessage());
            } else {
                showMessage(responseItem.getMessage());
            }
            super.end(1);
        }
    }

    @Override
    public boolean isStateSupported(int type) {
        // State type 1 is the one passed to end in both result methods.
        if (type == 1) {
            return true;
        }
        return super.isStateSupported(type);
    }

    @Override
    public void showMessage(String message) {
        // Errors appear inline in mLlError; the catch covers calls after unbind, when these fields
        // are null and would throw NullPointerException.
        try {
            mLlError.setVisibility(View.VISIBLE);
            mTvError.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
