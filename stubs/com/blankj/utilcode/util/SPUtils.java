// Stand-in for utilcode's SPUtils on the app's SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final java.util.Map<String, SPUtils> INSTANCES = new java.util.HashMap<>();
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    SPUtils() {
        name = null;
    }

    /** Looked up at each use: the host makes a new application for each test. */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static synchronized SPUtils getInstance(String name) {
        SPUtils sp = INSTANCES.get(name);
        if (sp == null) INSTANCES.put(name, sp = new SPUtils(name));
        return sp;
    }

    public void put(String key, String value) { sp().edit().putString(key, value).apply(); }
    public void put(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public void put(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public void put(String key, float value) { sp().edit().putFloat(key, value).apply(); }
    public void put(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String defaultValue) { return sp().getString(key, defaultValue); }
    public long getLong(String key) { return getLong(key, -1L); }
    public long getLong(String key, long defaultValue) { return sp().getLong(key, defaultValue); }
    public int getInt(String key, int defaultValue) { return sp().getInt(key, defaultValue); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean defaultValue) { return sp().getBoolean(key, defaultValue); }
    public float getFloat(String key, float defaultValue) { return sp().getFloat(key, defaultValue); }
    public void remove(String key) { sp().edit().remove(key).apply(); }
    public Object get(String key) { return sp().getAll().get(key); }
}
