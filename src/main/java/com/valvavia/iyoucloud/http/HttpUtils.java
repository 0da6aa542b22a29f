package com.valvavia.iyoucloud.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.CalendarBean;
import com.valvavia.iyoucloud.bean.CardBean;
import com.valvavia.iyoucloud.bean.CateBean;
import com.valvavia.iyoucloud.bean.CateListBean;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.bean.ConsumRecordBean;
import com.valvavia.iyoucloud.bean.ExchangeBean;
import com.valvavia.iyoucloud.bean.ExchangeRecordBean;
import com.valvavia.iyoucloud.bean.GameBean;
import com.valvavia.iyoucloud.bean.GameCategory;
import com.valvavia.iyoucloud.bean.GameDetail;
import com.valvavia.iyoucloud.bean.GoodsBean;
import com.valvavia.iyoucloud.bean.Home;
import com.valvavia.iyoucloud.bean.RechargeRecordBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.bean.WinnerBean;
import com.valvavia.iyoucloud.fragment.AccountSettingFragment;
import com.valvavia.iyoucloud.fragment.CardCenterFragment;
import com.valvavia.iyoucloud.fragment.CateListFragment;
import com.valvavia.iyoucloud.fragment.ConsumeDetailFragment;
import com.valvavia.iyoucloud.fragment.ConsumeRecordsFragment;
import com.valvavia.iyoucloud.fragment.FeedbackFragment;
import com.valvavia.iyoucloud.fragment.GameCenterFragment;
import com.valvavia.iyoucloud.fragment.GameDetailFragment;
import com.valvavia.iyoucloud.fragment.GiftBoxFragment;
import com.valvavia.iyoucloud.fragment.HelpCenterFragment;
import com.valvavia.iyoucloud.fragment.HelpDetailFragment;
import com.valvavia.iyoucloud.fragment.HomeFragment;
import com.valvavia.iyoucloud.fragment.InviteFragment;
import com.valvavia.iyoucloud.fragment.NoticeDetailFragment;
import com.valvavia.iyoucloud.fragment.PersonalFragment;
import com.valvavia.iyoucloud.fragment.RechargeDetailFragment;
import com.valvavia.iyoucloud.fragment.RechargeFragment;
import com.valvavia.iyoucloud.fragment.RechargeRecordsFragment;
import com.valvavia.iyoucloud.fragment.SettingPasswordFragment;
import com.valvavia.iyoucloud.fragment.UpdatePhoneFragment;
import com.valvavia.iyoucloud.fragment.account.BindPhoneFragment;
import com.valvavia.iyoucloud.fragment.account.ForgotpasswordFragment;
import com.valvavia.iyoucloud.fragment.account.InitializePasswordFragment;
import com.valvavia.iyoucloud.fragment.account.LoginPasswordFragment;
import com.valvavia.iyoucloud.fragment.account.LoginPhoneFragment;
import com.valvavia.iyoucloud.fragment.account.RegisterFragment;
import com.valvavia.iyoucloud.fragment.integral.ExchangeDetailFragment;
import com.valvavia.iyoucloud.fragment.integral.ExchangeRecordsFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralAccountFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralBuyFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralDetailFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralExchangeFragment;
import com.valvavia.iyoucloud.fragment.integral.MySignFragment;
import com.valvavia.iyoucloud.fragment.integral.MyWiningRecordsFragment;
import com.valvavia.iyoucloud.fragment.integral.WinnerRecordsFragment;
import com.valvavia.iyoucloud.util.UserManager;
import com.valvavia.iyoucloud.widget.DestroyPhoneCodePopup;
import com.valvavia.sly.android.sdk.SlySdk;
import com.wj.android.http.GsonCallback;
import com.wj.android.http.XRetrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ImageUtils;
import unnamed.ParamSigner;

/**
 * The iyoucloud backend calls. Each request carries the signed-in user's access_token (when there
 * is one) and is signed by ParamSigner; the answer goes to the calling screen's handler. Handlers
 * that read the envelope themselves (isSuccess, getCode) get every answer; the others get only
 * successful ones, and failures go to the screen's error(). The host is the backend setting
 * (SlySdk.BACKEND_PROPERTY) when set.
 */
public class HttpUtils {

    public static final String HOST = "https://api.iyoucloud.example";

    public static String buildUrl(String path) {
        String backend = System.getProperty(SlySdk.BACKEND_PROPERTY);
        return (TextUtils.isEmpty(backend) ? HOST : backend.replaceAll("/+$", "")) + path;
    }

    public static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        String token = UserManager.getInstance(MainApplication.getInstance()).getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        }
        return params;
    }

    public static void get(String path, Map<String, String> params, GsonCallback<?> callback) {
        params.values().removeIf(Objects::isNull);
        XRetrofit.get(buildUrl(path), ParamSigner.sign(params), callback);
    }

    public static void post(String path, Map<String, String> params, GsonCallback<?> callback) {
        params.values().removeIf(Objects::isNull);
        XRetrofit.post(buildUrl(path), ParamSigner.sign(params), callback);
    }

    public static void requestVcode(LoginPhoneFragment page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/captcha", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.handleImageCodeResponse(r); }
        });
    }

    public static void requestVcode(LoginPasswordFragment page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/captcha", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onVcodeResult(r); }
        });
    }

    public static void requestVcode(RegisterFragment page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/captcha", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onCaptchaResponse(r); }
        });
    }

    public static void requestVcode(ForgotpasswordFragment page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/captcha", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onVcodeResponse(r); }
        });
    }

    public static void requestVcode(BindPhoneFragment page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/captcha", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onVcodeLoaded(r); }
        });
    }

    public static void requestLoginSendCode(LoginPhoneFragment page, String phone, String captcha, String captchaId, int flag, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        params.put("with_captcha", String.valueOf(flag));
        params.put("type", "login");
        post("/v1/sms/send", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleSendCodeResponse(r); }
        });
    }

    public static void requestSendCode(RegisterFragment page, String phone, String captcha, String captchaId, int flag, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        params.put("with_captcha", String.valueOf(flag));
        params.put("type", "register");
        post("/v1/sms/send", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResponse(r); }
        });
    }

    public static void requestForgotSendCode(ForgotpasswordFragment page, String phone, String captcha, String captchaId, int flag) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        params.put("with_captcha", String.valueOf(flag));
        params.put("type", "forgot");
        post("/v1/sms/send", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResponse(r); }
        });
    }

    public static void requestBindSendCode(BindPhoneFragment page, String bindToken, String phone, String captcha, String captchaId, int flag, int type) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        params.put("with_captcha", String.valueOf(flag));
        params.put("type", "bind");
        params.put("bind_token", bindToken);
        post("/v1/sms/send", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResult(r); }
        });
    }

    public static void requestSendSettingPasswordCode(SettingPasswordFragment page, String phone, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", "password");
        post("/v1/sms/send", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onSendCodeSuccess(r); }
        });
    }

    public static void requestSendOldCode(UpdatePhoneFragment page, String phone, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", "old_phone");
        post("/v1/sms/send", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onOldCodeSent(); }
        });
    }

    public static void requestSendNewCode(UpdatePhoneFragment page, String phone, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", "new_phone");
        post("/v1/sms/send", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onOldCodeSent(); }
        });
    }

    public static void requestSendDestoryCode(AccountSettingFragment page, String phone, final DestroyPhoneCodePopup popup) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", "destroy");
        post("/v1/sms/send", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onSendDestroyCodeResult(r, popup); }
        });
    }

    public static void requestPhoneAuthCodeLogin(LoginPhoneFragment page, String phone, String code, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/login/sms", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleAccessTokenResponse(r); }
        });
    }

    public static void requestPhonePasswordLogin(LoginPasswordFragment page, String phone, String password, String captcha, String captchaId, int flag, int loaderId) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("password", password);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        params.put("with_captcha", String.valueOf(flag));
        post("/v1/login/password", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResponse(r); }
        });
    }

    public static void requestThirdWeixinLogin(LoginPhoneFragment page, String code, int type, int loaderId) {
        Map<String, String> params = params();
        params.put("code", code);
        params.put("type", String.valueOf(type));
        post("/v1/login/wechat", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleAccessTokenResponse(r); }
        });
    }

    public static void requestThirdWeixinLogin(LoginPasswordFragment page, String code, int type, int loaderId) {
        Map<String, String> params = params();
        params.put("code", code);
        params.put("type", String.valueOf(type));
        post("/v1/login/wechat", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResponse(r); }
        });
    }

    public static void requestThirdQQLogin(LoginPhoneFragment page, String openId, String qqToken, int loaderId) {
        Map<String, String> params = params();
        params.put("openid", openId);
        params.put("qq_token", qqToken);
        post("/v1/login/qq", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleAccessTokenResponse(r); }
        });
    }

    public static void requestThirdQQLogin(LoginPasswordFragment page, String openId, String qqToken, int loaderId) {
        Map<String, String> params = params();
        params.put("openid", openId);
        params.put("qq_token", qqToken);
        post("/v1/login/qq", params, new GsonCallback<ResponseItem<BaseBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResponse(r); }
        });
    }

    public static void requestRegister(RegisterFragment page, String phone, String code) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/register", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResponse(r); }
        });
    }

    public static void requestForgotPassword(ForgotpasswordFragment page, String phone, String code, String password, String confirm) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("password_confirmation", confirm);
        post("/v1/password/forgot", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onPasswordResetResponse(r); }
        });
    }

    public static void requestInitializePassword(InitializePasswordFragment page, String uid, String password, String confirm) {
        Map<String, String> params = params();
        params.put("uid", uid);
        params.put("password", password);
        params.put("password_confirmation", confirm);
        post("/v1/password/init", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSetPasswordResponse(r); }
        });
    }

    public static void requestSettingPassword(SettingPasswordFragment page, String phone, String code, String password, String confirm) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("password_confirmation", confirm);
        post("/v1/password/set", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onPasswordSetSuccess(r); }
        });
    }

    public static void requestBindPhone(BindPhoneFragment page, String bindToken, String phone, String code) {
        Map<String, String> params = params();
        params.put("bind_token", bindToken);
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/phone/bind", params, new GsonCallback<ResponseItem<BaseBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onBindPhoneResult(r); }
        });
    }

    public static void requestUpdatePhone(UpdatePhoneFragment page, String oldPhone, String oldCode, String newPhone, String newCode) {
        Map<String, String> params = params();
        params.put("old_phone", oldPhone);
        params.put("old_code", oldCode);
        params.put("phone", newPhone);
        params.put("code", newCode);
        post("/v1/phone/update", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onUpdatePhoneSuccess(r); }
        });
    }

    public static void requestRefreshUser(LoginPhoneFragment page, String accessToken) {
        Map<String, String> params = params();
        params.put("access_token", accessToken);
        get("/v1/user/info", params, new GsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.handleLoginResponse(r); }
        });
    }

    public static void requestRefreshUser(LoginPasswordFragment page, String accessToken) {
        Map<String, String> params = params();
        params.put("access_token", accessToken);
        get("/v1/user/info", params, new GsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onLoginResult(r); }
        });
    }

    public static void requestRefreshUser(RegisterFragment page, String accessToken) {
        Map<String, String> params = params();
        params.put("access_token", accessToken);
        get("/v1/user/info", params, new GsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onRegisterResponse(r); }
        });
    }

    public static void requestRefreshUser(BindPhoneFragment page, String accessToken) {
        Map<String, String> params = params();
        params.put("access_token", accessToken);
        get("/v1/user/info", params, new GsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onUserRefreshed(r); }
        });
    }

    public static void requestUserInfo(MainActivity page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/user/info", params, new MyGsonCallback<ResponseItem<User>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onUserInfo(r); }
        });
    }

    public static void requestUserInfo(GiftBoxFragment page) {
        Map<String, String> params = params();
        get("/v1/user/info", params, new MyGsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.handleUserInfo(r); }
        });
    }

    public static void requestUserInfo(PersonalFragment page) {
        Map<String, String> params = params();
        get("/v1/user/info", params, new MyGsonCallback<ResponseItem<User>>(page, 0) {
            @Override public void onSuccess(ResponseItem<User> r) { page.handleUserInfo(r); }
        });
    }

    public static void requestUpdateNick(final AccountSettingFragment page, final String nickname) {
        Map<String, String> params = params();
        params.put("nickname", nickname);
        post("/v1/user/update", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showNick(nickname); }
        });
    }

    public static void requestUpdateSex(final AccountSettingFragment page, final int sex) {
        Map<String, String> params = params();
        params.put("sex", String.valueOf(sex));
        post("/v1/user/update", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showSex(sex); }
        });
    }

    public static void requestUpdateBirthday(final AccountSettingFragment page, final String birthday) {
        Map<String, String> params = params();
        params.put("birthday", birthday);
        post("/v1/user/update", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showBirthday(birthday); }
        });
    }

    public static void requestUploadAvatar(AccountSettingFragment page, String path) {
        Map<String, String> params = params();
        try {
            params.put("avatar", ImageUtils.encodeImage(path));
        } catch (IOException e) {
            // An unreadable image goes without the avatar field; the backend refuses it.
        }
        post("/v1/user/avatar", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onUploadAvatarSuccess(r); }
        });
    }

    public static void requestUserDestory(AccountSettingFragment page, String phone, String code) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/user/destroy", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onDestroyAccountSuccess(r); }
        });
    }

    public static void requestUserInviteRule(InviteFragment page) {
        Map<String, String> params = params();
        get("/v1/user/invite/rule", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showRules(r); }
        });
    }

    public static void requestSign(MainActivity page) {
        Map<String, String> params = params();
        post("/v1/sign", params, new GsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showSignResult(r); }
        });
    }

    public static void requestSign(GiftBoxFragment page) {
        Map<String, String> params = params();
        post("/v1/sign", params, new GsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.handleSignResponse(r); }
        });
    }

    public static void requestSignPrompt(MainActivity page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/sign/prompt", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showSignAds(r); }
        });
    }

    public static void requestSignCalendar(MySignFragment page, String startDate, String endDate) {
        Map<String, String> params = params();
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        get("/v1/sign/calendar", params, new GsonCallback<ResponseItem<List<CalendarBean>>>(page, 0) {
            @Override public void onSuccess(ResponseItem<List<CalendarBean>> r) { page.handleSignCalendar(r); }
        });
    }

    public static void requestHomeData(HomeFragment page) {
        Map<String, String> params = params();
        get("/v1/home", params, new GsonCallback<ResponseItem<Home>>(page, 0) {
            @Override public void onSuccess(ResponseItem<Home> r) { page.showHomeData(r); }
        });
    }

    public static void requestGameCategory(GameCenterFragment page) {
        Map<String, String> params = params();
        get("/v1/game/categories", params, new GsonCallback<ResponseItem<List<GameCategory>>>(page, 0) {
            @Override public void onSuccess(ResponseItem<List<GameCategory>> r) { page.handleCategories(r); }
        });
    }

    public static void requestHotSearch(GameCenterFragment page) {
        Map<String, String> params = params();
        get("/v1/game/hot_search", params, new GsonCallback<ResponseItem<List<String>>>(page, 0) {
            @Override public void onSuccess(ResponseItem<List<String>> r) { page.handleHotSearch(r); }
        });
    }

    public static void requestGame(GameCenterFragment page, String category, String keyword, int pageNo) {
        Map<String, String> params = params();
        params.put("category", category);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(pageNo));
        get("/v1/game/list", params, new GsonCallback<ResponseItem<GameBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GameBean> r) { page.handleGamePage(r); }
        });
    }

    public static void requestSchedule(GameCenterFragment page, String category, String keyword, int pageNo) {
        Map<String, String> params = params();
        params.put("category", category);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(pageNo));
        get("/v1/game/list", params, new GsonCallback<ResponseItem<GameBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GameBean> r) { page.handleGameList(r); }
        });
    }

    public static void requestSearchGame(GameCenterFragment page, String keyword, int platform, int pageNo) {
        Map<String, String> params = params();
        params.put("keyword", keyword);
        params.put("platform", String.valueOf(platform));
        params.put("page", String.valueOf(pageNo));
        get("/v1/game/list", params, new GsonCallback<ResponseItem<GameBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GameBean> r) { page.handleSearchGames(r); }
        });
    }

    public static void requestGameDetail(GameDetailFragment page, int gameId) {
        Map<String, String> params = params();
        params.put("game_id", String.valueOf(gameId));
        get("/v1/game/detail", params, new GsonCallback<ResponseItem<GameDetail>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GameDetail> r) { page.showGameDetail(r); }
        });
    }

    public static void requestConnect(MainActivity page, int gameId, int loaderId) {
        Map<String, String> params = params();
        params.put("game_id", String.valueOf(gameId));
        post("/v1/connect", params, new MyGsonCallback<ResponseItem<ConnectBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<ConnectBean> r) { page.connectService(r); }
        });
    }

    public static void requestConnect(GameDetailFragment page, int gameId, int loaderId) {
        Map<String, String> params = params();
        params.put("game_id", String.valueOf(gameId));
        post("/v1/connect", params, new MyGsonCallback<ResponseItem<ConnectBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<ConnectBean> r) { page.startSdkConnect(r); }
        });
    }

    public static void requestStartConnect(CardCenterFragment page, String gameId, String operateType, String equipType, String couponId, int loaderId) {
        Map<String, String> params = params();
        params.put("game_id", gameId);
        params.put("operate_type", operateType);
        params.put("equip_type", equipType);
        params.put("coupon_id", couponId);
        post("/v1/connect", params, new MyGsonCallback<ResponseItem<ConnectBean>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<ConnectBean> r) { page.connectGame(r); }
        });
    }

    public static void loopConnectStatus(MainActivity page, int loaderId) {
        Map<String, String> params = params();
        get("/v1/connect/status", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.handleConnectStatus(r); }
        });
    }

    public static void requestConnectCut(CardCenterFragment page, int loaderId) {
        Map<String, String> params = params();
        post("/v1/connect/cut", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onCutConnected(r); }
        });
    }

    public static void requestConnectCut(GameDetailFragment page, int loaderId) {
        Map<String, String> params = params();
        post("/v1/connect/cut", params, new GsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onCutSuccess(r); }
        });
    }

    public static void requestCouponData(CardCenterFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/coupon/list", params, new MyGsonCallback<ResponseItem<CardBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<CardBean> r) { page.showCoupons(r); }
        });
    }

    public static void requestCouponRedeem(CardCenterFragment page, String code, int loaderId) {
        Map<String, String> params = params();
        params.put("code", code);
        post("/v1/coupon/redeem", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onRedeemSuccess(r); }
        });
    }

    public static void requestRecharge(final RechargeFragment page, final int payType, int amount) {
        Map<String, String> params = params();
        params.put("pay_type", String.valueOf(payType));
        params.put("amount", String.valueOf(amount));
        post("/v1/recharge", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onRechargeCreated(payType, r); }
        });
    }

    public static void requestRechargeQuery(RechargeFragment page, int rechargeId, int loaderId) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(rechargeId));
        get("/v1/recharge/query", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, loaderId) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onPayStatusResult(r); }
        });
    }

    public static void requestRechargeRecords(RechargeRecordsFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/recharge/records", params, new MyGsonCallback<ResponseItem<RechargeRecordBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<RechargeRecordBean> r) { page.showRecords(r); }
        });
    }

    public static void requestRechargeRecordDetail(RechargeDetailFragment page, int transNo) {
        Map<String, String> params = params();
        params.put("trans_no", String.valueOf(transNo));
        get("/v1/recharge/detail", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showDetail(r); }
        });
    }

    public static void requestConsumRecords(ConsumeRecordsFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/consume/records", params, new MyGsonCallback<ResponseItem<ConsumRecordBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<ConsumRecordBean> r) { page.onRecordsLoaded(r); }
        });
    }

    public static void requestConsumeRecordDetail(ConsumeDetailFragment page, int id) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(id));
        get("/v1/consume/detail", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.bindDetail(r); }
        });
    }

    public static void requestCateData(HelpCenterFragment page) {
        Map<String, String> params = params();
        get("/v1/help/categories", params, new MyGsonCallback<ResponseItem<List<CateBean>>>(page, 0) {
            @Override public void onSuccess(ResponseItem<List<CateBean>> r) { page.handleCateData(r); }
        });
    }

    public static void requestCateListData(CateListFragment page, int pageNo, int cateId) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        params.put("cate_id", String.valueOf(cateId));
        get("/v1/help/list", params, new MyGsonCallback<ResponseItem<CateListBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<CateListBean> r) { page.showCateList(r); }
        });
    }

    public static void requestHelpDetail(HelpDetailFragment page, int id) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(id));
        get("/v1/help/detail", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showDetail(r); }
        });
    }

    public static void requestNoticeDetail(NoticeDetailFragment page, int id) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(id));
        get("/v1/notice/detail", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showDetail(r); }
        });
    }

    public static void requestSubmitFeedback(FeedbackFragment page, String contact, String content, List<String> images) {
        Map<String, String> params = params();
        params.put("contact", contact);
        params.put("content", content);
        params.put("images", String.valueOf(images.size()));
        post("/v1/feedback", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onSubmitSuccess(r); }
        });
    }

    public static void requesIntegralList(IntegralAccountFragment page) {
        Map<String, String> params = params();
        get("/v1/integral/account", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showAccountInfo(r); }
        });
    }

    public static void requesIntegralGoods(IntegralBuyFragment page, int pageNo, int type) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        params.put("type", String.valueOf(type));
        get("/v1/integral/goods", params, new GsonCallback<ResponseItem<GoodsBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GoodsBean> r) { page.onGoodsLoaded(r); }
        });
    }

    public static void requesIntegralGoods(IntegralExchangeFragment page, int pageNo, int type) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        params.put("type", String.valueOf(type));
        get("/v1/integral/goods", params, new GsonCallback<ResponseItem<GoodsBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<GoodsBean> r) { page.onGoodsLoaded(r); }
        });
    }

    public static void requesIntegralGoodsDetail(IntegralDetailFragment page, int goodsId) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(goodsId));
        get("/v1/integral/goods/detail", params, new GsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onDetailLoaded(r); }
        });
    }

    public static void requesExchange(IntegralBuyFragment page, int goodsId, String account) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(goodsId));
        params.put("account", account);
        post("/v1/integral/exchange", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.onExchangeResult(r); }
        });
    }

    public static void requesExchange(IntegralDetailFragment page, int goodsId, String account) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(goodsId));
        params.put("account", account);
        post("/v1/integral/exchange", params, new MyGsonCallback<ResponseItem<JsonObject>>(page, 0) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.showMessage(r.getMessage()); }
        });
    }

    public static void requestExchangeRecords(ExchangeRecordsFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/integral/exchange/records", params, new GsonCallback<ResponseItem<ExchangeRecordBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<ExchangeRecordBean> r) { page.showRecords(r); }
        });
    }

    public static void requesExchangeDetail(ExchangeDetailFragment page, int id) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(id));
        get("/v1/integral/exchange/detail", params, new GsonCallback<ResponseItem<ExchangeBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<ExchangeBean> r) { page.showDetail(r); }
        });
    }

    public static void requestWinner(WinnerRecordsFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/integral/winners", params, new MyGsonCallback<ResponseItem<WinnerBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<WinnerBean> r) { page.handleWinnerResponse(r); }
        });
    }

    public static void requestMyWin(MyWiningRecordsFragment page, int pageNo) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageNo));
        get("/v1/integral/my_win", params, new GsonCallback<ResponseItem<WinnerBean>>(page, 0) {
            @Override public void onSuccess(ResponseItem<WinnerBean> r) { page.handleWinnerResponse(r); }
        });
    }
}
