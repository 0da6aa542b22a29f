package com.valvavia.analytics.android.sdk.data;

import android.net.Uri;

public class DbParams {
    static final String TABLE_APP_START_TIME = "app_start_time";
    static final String TABLE_APP_END_TIME = "app_end_time";
    static final String TABLE_APP_END_DATA = "app_end_data";
    static final String TABLE_SESSION_INTERVAL_TIME = "session_interval_time";
    private static DbParams instance;
    private final Uri mSessionTimeUri;

    public static synchronized DbParams getInstance(String packageName) {
        if (instance == null) {
            instance = new DbParams(packageName);
        }
        return instance;
    }

    public static DbParams getInstance() {
        return instance;
    }

    private DbParams(String packageName) {
        mSessionTimeUri = Uri.parse("content://" + packageName + ".ValvaviaDataContentProvider/" + TABLE_SESSION_INTERVAL_TIME);
    }

    public Uri getSessionTimeUri() {
        return mSessionTimeUri;
    }
}
