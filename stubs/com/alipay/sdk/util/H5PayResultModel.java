// Stand-in for the Alipay pay SDK: no Alipay on this device; every payment answers "6001" (cancelled, unpaid).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String resultCode = "6001";
    private String returnUrl = "";

    public String getResultCode() { return resultCode; }

    public String getReturnUrl() { return returnUrl; }
}
