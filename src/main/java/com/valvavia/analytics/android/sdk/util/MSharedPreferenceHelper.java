package com.valvavia.analytics.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences.
 */
public class MSharedPreferenceHelper {
    private static MSharedPreferenceHelper instance;
    private final SharedPreferences mPrefs;

    public static synchronized MSharedPreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MSharedPreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    private MSharedPreferenceHelper(Context context) {
        mPrefs = context.getSharedPreferences("com.valvavia.analytics.android.sdk", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String getStr(String key) {
        return mPrefs.getString(key, "");
    }

    public void saveStr(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
