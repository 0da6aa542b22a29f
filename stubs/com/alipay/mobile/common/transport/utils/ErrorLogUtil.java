// Stands in for the mPaaS transport's error log (here ErrorLogUtil): logError(tag, t) logs the
// throwable as an error with its text as the message.
package com.alipay.mobile.common.transport.utils;

public class ErrorLogUtil extends LogCatUtil {
    public static void logError(String tag, Throwable t) {
        error(tag, String.valueOf(t), t);
    }
}
