// Stand-in for the Geetest captcha SDK: the challenge page cannot be reached from this offline device, so a verification ends in onFailed.
package com.geetest.captcha;

import android.content.Context;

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

    /** The challenge page is out of reach here: the verification fails with a network error. */
    public GTCaptcha4Client verifyWithCaptcha() {
        if (failureListener != null) failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"network unavailable\"}");
        return this;
    }
}
