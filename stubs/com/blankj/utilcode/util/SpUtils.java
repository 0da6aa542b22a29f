// Stand-in for a utilcode-packaged SpUtils: stores values by type in SharedPreferences, reads them back as stored.
package com.blankj.utilcode.util;

public class SpUtils {
    public static void put(String key, Object value) {
        SPUtils sp = SPUtils.getInstance();
        if (value instanceof Integer) sp.put(key, (Integer) value);
        else if (value instanceof Long) sp.put(key, (Long) value);
        else if (value instanceof Float) sp.put(key, (Float) value);
        else if (value instanceof Boolean) sp.put(key, (Boolean) value);
        else sp.put(key, value == null ? null : value.toString());
    }

    public static Object get(String key) {
        return SPUtils.getInstance().get(key);
    }
}
