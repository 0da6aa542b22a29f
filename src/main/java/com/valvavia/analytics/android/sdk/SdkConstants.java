package com.valvavia.analytics.android.sdk;

public class SdkConstants {
    /**
     * A session ends after 30 s in the background.
     */
    public static final int SESSION_TIME = 30 * 1000;

    private SdkConstants() {
    }
}
