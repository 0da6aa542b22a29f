// Stands in for the mPaaS transport's MiscUtils: the small string and exception helpers its callers use.
package com.alipay.mobile.common.transport.utils;

public class MiscUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The body as signed: an absent body signs as the empty string. */
    public static String getSignBody(String body) {
        return body == null ? "" : body;
    }

    public static Throwable getRootCause(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
