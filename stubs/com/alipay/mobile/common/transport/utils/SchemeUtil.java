// Stands in for the mPaaS transport's SchemeUtil: a target's port, or its scheme's default (443 https, 80).
package com.alipay.mobile.common.transport.utils;

public class SchemeUtil {
    public static int getPort(String scheme, int port) {
        if (port > 0) {
            return port;
        }
        return "https".equalsIgnoreCase(scheme) ? 443 : 80;
    }
}
