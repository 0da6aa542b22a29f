// Stand-in for utilcode's DeviceUtils (shortened member names): k() = the device model.
package com.blankj.utilcode.util;

import android.os.Build;

public class DeviceUtils {
    public static String k() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }
}
