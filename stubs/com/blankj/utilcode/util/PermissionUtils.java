// Stand-in for utilcode's PermissionUtils.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
