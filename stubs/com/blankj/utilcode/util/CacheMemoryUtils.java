// Stand-in for utilcode's CacheMemoryUtils: an in-memory map.
package com.blankj.utilcode.util;

import java.util.concurrent.ConcurrentHashMap;

public class CacheMemoryUtils {
    private static final CacheMemoryUtils DEFAULT = new CacheMemoryUtils();
    private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public static CacheMemoryUtils getInstance() {
        return DEFAULT;
    }

    public void put(String key, Object value) {
        if (value == null) map.remove(key);
        else map.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) map.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = map.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public Object remove(String key) {
        return map.remove(key);
    }
}
