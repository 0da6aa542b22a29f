// Stand-in for utilcode's DeviceUtils: getModel() = the device model.
package com.blankj.utilcode.util;

import android.os.Build;

public class DeviceUtils {
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }
}
