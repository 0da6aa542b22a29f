package com.valvavia.analytics.android.sdk.util;

import android.content.Context;
import android.provider.Settings;

class DeviceUtil {
    /**
     * The device's ANDROID_ID, or null when it can't be read.
     */
    static String getAndroid(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    private DeviceUtil() {
    }
}
