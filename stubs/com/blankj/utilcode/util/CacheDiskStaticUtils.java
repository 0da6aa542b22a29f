// Stand-in for utilcode's CacheDiskStaticUtils: CacheDiskUtils' default instance behind static members.
package com.blankj.utilcode.util;

import java.io.Serializable;

public class CacheDiskStaticUtils {
    public static void put(String key, Serializable value) { CacheDiskUtils.getInstance().put(key, value); }
    public static String getString(String key) { return getString(key, null); }
    public static String getString(String key, String defaultValue) { return CacheDiskUtils.getInstance().getString(key, defaultValue); }
    public static Object getSerializable(String key) { return getSerializable(key, null); }
    public static Object getSerializable(String key, Object defaultValue) { return CacheDiskUtils.getInstance().getSerializable(key, defaultValue); }
    public static boolean remove(String key) { return CacheDiskUtils.getInstance().remove(key); }
}
