// Stand-in for utilcode's CacheMemoryStaticUtils (full and shortened member names): CacheMemoryUtils'
// default instance behind static members.
package com.blankj.utilcode.util;

public class CacheMemoryStaticUtils {
    public static void put(String key, Object value) { CacheMemoryUtils.getInstance().put(key, value); }
    public static <T> T get(String key) { return CacheMemoryUtils.getInstance().get(key); }
    public static <T> T get(String key, T defaultValue) { return CacheMemoryUtils.getInstance().get(key, defaultValue); }
    public static Object remove(String key) { return CacheMemoryUtils.getInstance().remove(key); }

    public static void j(String key, Object value) { put(key, value); }
    public static Object c(String key) { return CacheMemoryUtils.getInstance().get(key); }
    public static <T> T e(String key, T defaultValue) { return get(key, defaultValue); }
    public static Object n(String key) { return remove(key); }
}
