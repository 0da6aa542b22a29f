// Stand-in for utilcode's PathUtils: getInternalAppDataPath() = the app's data folder.
package com.blankj.utilcode.util;

public class PathUtils {
    public static String getInternalAppDataPath() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }
}
