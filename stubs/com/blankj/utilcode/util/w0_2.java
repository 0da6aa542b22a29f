// Stand-in for a utilcode class under its shortened name w0_2: b() converts dp to px, g() tells whether
// this is the app's main process.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class w0_2 {
    public static int b(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static boolean g() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return Utils.getApp().getPackageName().equals(info.processName);
        }
        return true;
    }
}
