// Stand-in for the Geetest OneLogin (carrier one-tap login) SDK: this device has no carrier pre-fetch, so every request answers a failure and the app falls back to its own login page.
package com.geetest.onelogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private Context context;
    private String appId;
    private boolean logEnable;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return this;
    }

    public OneLoginHelper register(String appId) {
        this.appId = appId;
        return this;
    }

    public void setRequestedOrientation(Activity activity, boolean portrait) {
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** No carrier number could be fetched in advance on this device: answers the SDK pre-fetch failure. */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500).put("errorCode", "-20200").put("errorMsg", "pre-get token failed")
                    .put("process_id", "").put("app_id", appId == null ? "" : appId);
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public void dismissAuthActivity() {
    }
}
