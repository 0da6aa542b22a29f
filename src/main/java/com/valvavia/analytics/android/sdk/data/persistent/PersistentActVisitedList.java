package com.valvavia.analytics.android.sdk.data.persistent;

import android.content.Context;

/**
 * "1" once a session has ended, so later page views are not a first visit.
 */
public class PersistentActVisitedList {
    private final android.content.SharedPreferences mPrefs;

    public PersistentActVisitedList(Context context) {
        mPrefs = context.getSharedPreferences("com.valvavia.analytics.android.sdk.persistent", Context.MODE_PRIVATE);
    }

    public String get() {
        return mPrefs.getString("act_visited", "");
    }

    public void commit(String visited) {
        mPrefs.edit().putString("act_visited", visited).apply();
    }
}
