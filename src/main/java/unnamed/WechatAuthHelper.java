package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Sends requests (login, pay) to WeChat through the app's registered WeChat API. */
public final class WechatAuthHelper {

    private final IWXAPI api;

    private WechatAuthHelper(IWXAPI api) {
        this.api = api;
    }

    public static WechatAuthHelper createApi(Context context, String appId, boolean checkSignature) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return new WechatAuthHelper(api);
    }

    public boolean sendReq(BaseReq req) {
        return api.sendReq(req);
    }

    public boolean sendRequest(BaseReq req) {
        return sendReq(req);
    }
}
