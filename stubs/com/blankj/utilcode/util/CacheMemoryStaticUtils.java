// Stand-in for utilcode's CacheMemoryStaticUtils: CacheMemoryUtils'
// default instance behind static members.
package com.blankj.utilcode.util;

public class CacheMemoryStaticUtils {
    public static void put(String key, Object value) { CacheMemoryUtils.getInstance().put(key, value); }
    public static <T> T get(String key) { return CacheMemoryUtils.getInstance().get(key); }
    public static <T> T get(String key, T defaultValue) { return CacheMemoryUtils.getInstance().get(key, defaultValue); }
    public static Object remove(String key) { return CacheMemoryUtils.getInstance().remove(key); }
}
