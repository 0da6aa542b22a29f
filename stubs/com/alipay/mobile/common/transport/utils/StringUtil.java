// Stands in for the mPaaS transport's StringUtil: isEmpty = null or ""; isBlank = empty or blank.
package com.alipay.mobile.common.transport.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return MiscUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
