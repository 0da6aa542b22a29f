package com.valvavia.analytics.android.sdk.data.persistent;

import android.content.Context;

/**
 * The day (yyyy-MM-dd) of the first start, or null before it.
 */
public class PersistentFirstDay {
    private final android.content.SharedPreferences mPrefs;

    public PersistentFirstDay(Context context) {
        mPrefs = context.getSharedPreferences("com.valvavia.analytics.android.sdk.persistent", Context.MODE_PRIVATE);
    }

    public String get() {
        return mPrefs.getString("first_day", null);
    }

    public void commit(String day) {
        mPrefs.edit().putString("first_day", day).apply();
    }
}
