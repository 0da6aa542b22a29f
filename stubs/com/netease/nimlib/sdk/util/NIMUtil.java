// Stand-in for the NetEase NIM SDK (IM) mix-push part: no vendor push service is reached.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/** The main process is the one named after the package. */
public class NIMUtil {
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(processName(context));
    }

    private static String processName(Context context) {
        String name = Application.getProcessName();
        if (name != null) return name;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        return null;
    }
}
