// Stand-in for the Geetest captcha SDK: the challenge page cannot be reached from this offline device, so a verification ends in onFailed.
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }
}
