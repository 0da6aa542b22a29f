package com.valvavia.analytics.android.sdk;

import android.util.Log;

/**
 * The SDK's log: silent unless enabled through ValvaviaDataAPI.enableLog.
 */
public class SALog {
    private static final String TAG = "SA";
    static boolean enableLog = false;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Exception e) {
        if (enableLog) {
            Log.i(tag, "", e);
        }
    }

    public static void e(String msg) {
        if (enableLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void printStackTrace(Exception e) {
        if (enableLog && e != null) {
            Log.e(TAG, "", e);
        }
    }

    private SALog() {
    }
}
