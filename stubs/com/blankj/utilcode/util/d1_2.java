// Stand-in for utilcode's SPUtils under its shortened name d1_2 (i() = getInstance, a() = the app context).
package com.blankj.utilcode.util;

import android.content.Context;

public class d1_2 extends SPUtils {
    public static SPUtils i() { return getInstance(); }
    public static Context a() { return Utils.getApp(); }
}
