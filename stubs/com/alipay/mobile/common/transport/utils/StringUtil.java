// Stands in for the mPaaS transport's StringUtil: isEmpty = null or "".
package com.alipay.mobile.common.transport.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return MiscUtils.isEmpty(s);
    }
}
