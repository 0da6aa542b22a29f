package unnamed;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.activity.BindPhoneActivity;
import com.valvavia.iyoucloud.activity.BindPhoneForThiryActivity;
import com.valvavia.iyoucloud.activity.CouponActivity;
import com.valvavia.iyoucloud.activity.CustomerActivity;
import com.valvavia.iyoucloud.activity.FeedBackActivity;
import com.valvavia.iyoucloud.activity.ForgotPasswordActivity;
import com.valvavia.iyoucloud.activity.GameDetailActivity;
import com.valvavia.iyoucloud.activity.HelpActivity;
import com.valvavia.iyoucloud.activity.LoginActivity;
import com.valvavia.iyoucloud.activity.PayActivity;
import com.valvavia.iyoucloud.activity.QuestionDetailActivity;
import com.valvavia.iyoucloud.activity.RegisterActivity;
import com.valvavia.iyoucloud.activity.SettingPasswordActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.CardBean;
import com.valvavia.iyoucloud.bean.CateBean;
import com.valvavia.iyoucloud.bean.CateListBean;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.bean.GameDetail;
import com.valvavia.iyoucloud.bean.QuestionDetail;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.MyGsonCallback;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.util.UserManager;
import com.wj.android.http.GsonCallback;

import java.util.List;
import java.util.Map;

import static com.valvavia.iyoucloud.http.HttpUtils.get;
import static com.valvavia.iyoucloud.http.HttpUtils.params;
import static com.valvavia.iyoucloud.http.HttpUtils.post;

/**
 * The standalone account, help, coupon and pay screens' backend calls, on the same paths and signing
 * as HttpUtils. Each answer goes to the calling screen, which reads the envelope itself (isSuccess);
 * the pay page gets only successful answers.
 */
public final class AccountApi {

    private AccountApi() {
    }

    private static Map<String, String> withToken(String token) {
        Map<String, String> params = params();
        if (token != null) params.put("access_token", token);
        return params;
    }

    /** The SMS code of a kind of request; the screen's own number for it goes along as the scene. */
    private static Map<String, String> codeParams(String phone, String type, int scene) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", type);
        params.put("scene", String.valueOf(scene));
        return params;
    }

    public static void sendAuthCode(LoginActivity page, String phone, int scene) {
        post("/v1/sms/send", codeParams(phone, "login", scene), new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResult(r); }
        });
    }

    public static void sendAuthCode(RegisterActivity page, String phone, int scene) {
        post("/v1/sms/send", codeParams(phone, "register", scene), new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResult(r); }
        });
    }

    public static void sendAuthCode(ForgotPasswordActivity page, String phone, int scene) {
        post("/v1/sms/send", codeParams(phone, "forgot", scene), new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleSendCodeResponse(r); }
        });
    }

    public static void sendAuthCode(BindPhoneActivity page, String phone, int scene) {
        post("/v1/sms/send", codeParams(phone, "bind", scene), new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResult(r); }
        });
    }

    public static void sendAuthCodeWithToken(BindPhoneForThiryActivity page, String bindToken, String phone, String code, int scene) {
        Map<String, String> params = codeParams(phone, "bind", scene);
        params.put("bind_token", bindToken);
        post("/v1/sms/send", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSendCodeResult(r); }
        });
    }

    public static void login(LoginActivity page, String phone, String code) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/login/sms", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResult(r); }
        });
    }

    public static void loginByPassword(LoginActivity page, String phone, String password) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("password", password);
        post("/v1/login/password", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResult(r); }
        });
    }

    /** QQ sends its open id and token; WeChat sends its token as the code. */
    public static void loginThird(LoginActivity page, boolean qq, String userId, String token) {
        Map<String, String> params = params();
        if (qq) {
            params.put("openid", userId);
            params.put("qq_token", token);
        } else {
            params.put("code", token);
        }
        post(qq ? "/v1/login/qq" : "/v1/login/wechat", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResult(r); }
        });
    }

    public static void getUserInfo(LoginActivity page, String token) {
        get("/v1/user/info", withToken(token), new GsonCallback<ResponseItem<User>>(page) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onUserResult(r); }
        });
    }

    public static void register(RegisterActivity page, String phone, String code) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/register", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onLoginResult(r); }
        });
    }

    public static void getUserInfo(RegisterActivity page, String token) {
        get("/v1/user/info", withToken(token), new GsonCallback<ResponseItem<User>>(page) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onRegisterResult(r); }
        });
    }

    /** A first password for the signed-in user, who has no code to give. */
    public static void setPassword(SettingPasswordActivity page, String token, String password, String confirm) {
        Map<String, String> params = withToken(token);
        params.put("uid", UserManager.getInstance(MainApplication.getInstance()).getUser().getUid());
        params.put("password", password);
        params.put("password_confirmation", confirm);
        post("/v1/password/init", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleSetPasswordResult(r); }
        });
    }

    public static void resetPassword(ForgotPasswordActivity page, String phone, String code, String password, String confirm) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("password_confirmation", confirm);
        post("/v1/password/forgot", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.handleResetResponse(r); }
        });
    }

    /** The passport of a third-party sign-in is its bind token. */
    public static void bindPhone(BindPhoneActivity page, String passport, String phone, String code) {
        Map<String, String> params = params();
        params.put("bind_token", passport);
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/phone/bind", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onBindResult(r); }
        });
    }

    public static void bindPhoneWithToken(BindPhoneForThiryActivity page, String bindToken, String phone, String code) {
        Map<String, String> params = params();
        params.put("bind_token", bindToken);
        params.put("phone", phone);
        params.put("code", code);
        post("/v1/phone/bind", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onBindTokenResult(r); }
        });
    }

    public static void loginWithToken(BindPhoneForThiryActivity page, String token) {
        get("/v1/user/info", withToken(token), new GsonCallback<ResponseItem<User>>(page) {
            @Override public void onSuccess(ResponseItem<User> r) { page.onBindPhoneResult(r); }
        });
    }

    public static void getGameDetail(GameDetailActivity page, String gameId) {
        Map<String, String> params = params();
        params.put("game_id", gameId);
        get("/v1/game/detail", params, new GsonCallback<ResponseItem<GameDetail>>(page) {
            @Override public void onSuccess(ResponseItem<GameDetail> r) { page.handleDetailResponse(r); }
        });
    }

    public static void getCoupons(CouponActivity page, String token, int pageNo) {
        Map<String, String> params = withToken(token);
        params.put("page", String.valueOf(pageNo));
        get("/v1/coupon/list", params, new GsonCallback<ResponseItem<CardBean>>(page) {
            @Override public void onSuccess(ResponseItem<CardBean> r) { page.handleCouponResponse(r); }
        });
    }

    /** Connects with a coupon alone: the backend takes the coupon's game. */
    public static void connectCoupon(CouponActivity page, String token, int pcType, int couponId) {
        Map<String, String> params = withToken(token);
        params.put("pc_type", String.valueOf(pcType));
        params.put("coupon_id", String.valueOf(couponId));
        post("/v1/connect", params, new GsonCallback<ResponseItem<ConnectBean>>(page) {
            @Override public void onSuccess(ResponseItem<ConnectBean> r) { page.onConnectResponse(r); }
        });
    }

    public static void getQuestions(CustomerActivity page) {
        get("/v1/help/categories", params(), new GsonCallback<ResponseItem<List<CateBean>>>(page) {
            @Override public void onSuccess(ResponseItem<List<CateBean>> r) { page.handleQuestionResponse(r); }
        });
    }

    public static void getQuestionsByCategory(HelpActivity page, String categoryId, int pageNo) {
        Map<String, String> params = params();
        params.put("cate_id", categoryId);
        params.put("page", String.valueOf(pageNo));
        get("/v1/help/list", params, new GsonCallback<ResponseItem<CateListBean>>(page) {
            @Override public void onSuccess(ResponseItem<CateListBean> r) { page.handleSearchResponse(r); }
        });
    }

    public static void searchQuestions(HelpActivity page, String keyword, int pageNo) {
        Map<String, String> params = params();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(pageNo));
        get("/v1/help/list", params, new GsonCallback<ResponseItem<CateListBean>>(page) {
            @Override public void onSuccess(ResponseItem<CateListBean> r) { page.handleSearchResponse(r); }
        });
    }

    public static void getQuestionDetail(QuestionDetailActivity page, String id) {
        Map<String, String> params = params();
        params.put("id", id);
        get("/v1/help/detail", params, new GsonCallback<ResponseItem<QuestionDetail>>(page) {
            @Override public void onSuccess(ResponseItem<QuestionDetail> r) { page.showDetail(r); }
        });
    }

    public static void submitFeedback(FeedBackActivity page, String token, String content, String images, String contact) {
        Map<String, String> params = withToken(token);
        params.put("content", content);
        params.put("images", images);
        params.put("contact", contact);
        post("/v1/feedback", params, new GsonCallback<ResponseItem<BaseBean>>(page) {
            @Override public void onSuccess(ResponseItem<BaseBean> r) { page.onSubmitResponse(r); }
        });
    }

    public static void recharge(PayActivity page, String amount, int payType) {
        Map<String, String> params = params();
        params.put("amount", amount);
        params.put("pay_type", String.valueOf(payType));
        post("/v1/recharge", params, new MyGsonCallback<ResponseItem<JsonObject>>(page) {
            @Override public void onSuccess(ResponseItem<JsonObject> r) { page.loadPayUrl(payType, r); }
        });
    }
}
