package com.valvavia.analytics.android.sdk.util;

import android.os.Build;

class BuildUtils {
    static String getBuildFingerPrint() {
        return Build.FINGERPRINT;
    }

    private BuildUtils() {
    }
}
