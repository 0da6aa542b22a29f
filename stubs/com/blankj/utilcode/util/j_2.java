// Stand-in for utilcode's SPStaticUtils under its shortened name j_2.
package com.blankj.utilcode.util;

public class j_2 extends SPStaticUtils {
    public static void f0(String key, String value) { put(key, value); }
    public static String L(String key) { return SPUtils.getInstance().getString(key, null); }
    public static String N(String key, String defaultValue) { return getString(key, defaultValue); }
}
