// Stand-in for the Geetest captcha SDK: the challenge page cannot be reached from this offline device, so a verification ends in onFailed.
package com.geetest.sdk;

import android.content.Context;

public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** The button flow: the app first fetches its API1 parameters. */
    public void startCustomFlow() {
        if (config != null && config.getListener() != null) config.getListener().onButtonClick();
    }

    /** Opening the challenge needs the Geetest server: it cannot be reached, so the flow fails. */
    public void getGeetest() {
        if (config == null || config.getListener() == null) return;
        String code = config.getApi1Json() == null ? "_102" : "_201";
        config.getListener().onFailed(new GT3ErrorBean(code, "network unavailable"));
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
        config = null;
    }
}
