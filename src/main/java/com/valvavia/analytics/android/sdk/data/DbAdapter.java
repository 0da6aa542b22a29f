package com.valvavia.analytics.android.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavia.analytics.android.sdk.SdkConstants;

/**
 * The SDK's store of app start/end times, the pending $AppEnd data and the session interval.
 */
public class DbAdapter {
    private static DbAdapter instance;
    private final SharedPreferences mPrefs;
    private final Context mContext;

    public static synchronized DbAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new DbAdapter(context.getApplicationContext());
        }
        return instance;
    }

    public static DbAdapter getInstance() {
        return instance;
    }

    private DbAdapter(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("com.valvavia.analytics.android.sdk.db", Context.MODE_PRIVATE);
    }

    public void commitAppStartTime(long time) {
        mPrefs.edit().putLong(DbParams.TABLE_APP_START_TIME, time).apply();
    }

    public long getAppStartTime() {
        return mPrefs.getLong(DbParams.TABLE_APP_START_TIME, 0);
    }

    public void commitAppEndTime(long time) {
        mPrefs.edit().putLong(DbParams.TABLE_APP_END_TIME, time).apply();
    }

    public long getAppEndTime() {
        return mPrefs.getLong(DbParams.TABLE_APP_END_TIME, 0);
    }

    public void commitAppEndData(String data) {
        mPrefs.edit().putString(DbParams.TABLE_APP_END_DATA, data).apply();
    }

    public String getAppEndData() {
        return mPrefs.getString(DbParams.TABLE_APP_END_DATA, "");
    }

    /**
     * Stores the session interval and tells the observers of the session-time URI.
     */
    public void commitSessionIntervalTime(int sessionIntervalTime) {
        mPrefs.edit().putInt(DbParams.TABLE_SESSION_INTERVAL_TIME, sessionIntervalTime).apply();
        mContext.getContentResolver().notifyChange(DbParams.getInstance().getSessionTimeUri(), null);
    }

    public int getSessionIntervalTime() {
        return mPrefs.getInt(DbParams.TABLE_SESSION_INTERVAL_TIME, SdkConstants.SESSION_TIME);
    }
}
