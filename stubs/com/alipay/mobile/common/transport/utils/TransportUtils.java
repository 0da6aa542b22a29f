// Stands in for the mPaaS transport's TransportUtils: isEnabled = CommonUtils.isSupported (a context to report with).
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class TransportUtils extends CommonUtils {
    public static boolean isEnabled(Context context) {
        return isSupported(context);
    }
}
