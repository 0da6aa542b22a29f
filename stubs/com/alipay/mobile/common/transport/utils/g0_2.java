// Stands in for the mPaaS transport's error log (shortened name g0_2).
package com.alipay.mobile.common.transport.utils;

public class g0_2 extends LogCatUtil {
    public static void a(String tag, Throwable t) {
        error(tag, String.valueOf(t), t);
    }
}
