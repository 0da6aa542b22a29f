// Stand-in for the Baidu ad-conversion SDK: actions are logged locally, nothing is sent.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

public class BaiduAction {
    private static boolean printLog;
    private static boolean initialized;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void enableClip(boolean enable) {
    }

    public static void init(Context context, long appId, String secretKey) {
        initialized = true;
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrivacyStatus(int status) {
    }

    public static void logAction(String type) {
        if (initialized && printLog) Log.i("BaiduAction", type);
    }
}
