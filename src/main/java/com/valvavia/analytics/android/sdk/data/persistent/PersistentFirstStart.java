package com.valvavia.analytics.android.sdk.data.persistent;

import android.content.Context;

/**
 * True until the first $AppStart has been tracked.
 */
public class PersistentFirstStart {
    private final android.content.SharedPreferences mPrefs;

    public PersistentFirstStart(Context context) {
        mPrefs = context.getSharedPreferences("com.valvavia.analytics.android.sdk.persistent", Context.MODE_PRIVATE);
    }

    public Boolean get() {
        return mPrefs.getBoolean("first_start", true);
    }

    public void commit(Boolean firstStart) {
        mPrefs.edit().putBoolean("first_start", firstStart).apply();
    }
}
