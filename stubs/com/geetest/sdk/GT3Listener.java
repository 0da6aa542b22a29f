// Stand-in for the Geetest captcha SDK: the challenge page cannot be reached from this offline device, so a verification ends in onFailed.
package com.geetest.sdk;

public abstract class GT3Listener {
    public void onDialogReady(String duration) {
    }

    public void onDialogResult(String result) {
    }

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();
}
