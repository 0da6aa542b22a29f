// Stands in for the mPaaS transport's gray switch check under the shortened name j1_2 (the check is f0_2.D).
package com.alipay.mobile.common.transport.utils;

public class j1_2 {
    public static boolean f(String deviceId, String switchValue) {
        return f0_2.D(deviceId, switchValue);
    }

    public static boolean f(android.content.Context context, String switchValue) {
        return f0_2.D(context, switchValue);
    }
}
