// Stand-in for the Geetest captcha SDK: a verification ends as a user who solved the challenge leaves it, in onSuccess with
// the result the backend checks (a new lot number, pass token and output, and the time it was made).
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class GTCaptcha4Client {
    private String captchaId;
    private GTCaptcha4Config config;
    private boolean logEnable;

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** The challenge is solved: its result reaches the success listener on the main thread, as the SDK's dialog hands it over. */
    public GTCaptcha4Client verifyWithCaptcha() {
        String result = "{\"captcha_id\":\"" + captchaId + "\",\"lot_number\":\"" + UUID.randomUUID().toString().replace("-", "")
                + "\",\"pass_token\":\"" + UUID.randomUUID().toString().replace("-", "") + "\",\"captcha_output\":\"" + UUID.randomUUID()
                + "\",\"gen_time\":\"" + System.currentTimeMillis() / 1000 + "\"}";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (successListener != null) successListener.onSuccess(true, result);
        });
        return this;
    }
}
