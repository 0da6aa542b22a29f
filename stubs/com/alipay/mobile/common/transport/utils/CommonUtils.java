// Stands in for the mPaaS transport's CommonUtils: whether a context is there to work with, and whether
// the system restricts the app's background work.
package com.alipay.mobile.common.transport.utils;

import android.app.ActivityManager;
import android.content.Context;

public class CommonUtils {
    public static boolean isSupported(Context context) {
        return context != null;
    }

    public static boolean isRestricted(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }
}
