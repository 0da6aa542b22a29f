package com.valvavia.analytics.android.sdk;

/**
 * Whether the app is in the foreground, as the lifecycle callbacks last reported it.
 */
public class SensorsAnalyticsAppProcessUtils {
    private static volatile boolean appForeground = false;

    public static boolean isAnalyticsIsAppForeground() {
        return appForeground;
    }

    static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }

    private SensorsAnalyticsAppProcessUtils() {
    }
}
