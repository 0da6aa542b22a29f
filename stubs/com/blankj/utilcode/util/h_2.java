// Stand-in for utilcode's CacheDiskStaticUtils under its shortened name h_2.
package com.blankj.utilcode.util;

import java.io.Serializable;

public class h_2 extends CacheDiskStaticUtils {
    public static void d0(String key, String value) { put(key, value); }
    public static void Z(String key, Serializable value) { put(key, value); }
    public static String J(String key) { return getString(key); }
    public static String L(String key, String defaultValue) { return getString(key, defaultValue); }
    public static Object F(String key) { return getSerializable(key); }
    public static Object H(String key, Object defaultValue) { return getSerializable(key, defaultValue); }
    public static boolean t0(String key) { return remove(key); }
}
