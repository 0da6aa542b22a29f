// Stand-in for utilcode's PathUtils under its shortened name p0_2: H() = the app's data folder.
package com.blankj.utilcode.util;

public class p0_2 {
    public static String H() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }
}
