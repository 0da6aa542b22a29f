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
}
