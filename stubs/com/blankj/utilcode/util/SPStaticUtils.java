// Stand-in for utilcode's SPStaticUtils: SPUtils' default instance behind static members.
package com.blankj.utilcode.util;

public class SPStaticUtils {
    public static void put(String key, String value) { SPUtils.getInstance().put(key, value); }
    public static String getString(String key) { return SPUtils.getInstance().getString(key); }
    public static String getString(String key, String defaultValue) { return SPUtils.getInstance().getString(key, defaultValue); }
    public static void remove(String key) { SPUtils.getInstance().remove(key); }
}
