package com.valvavia.internetbar.sdk;

import android.content.Context;

/**
 * Holds the cloud-game (Haima) access key and channel set once at application start.
 */
public class HmSdk {
    public static Context appContext;
    public static String accessKey;
    public static String channelId;

    public static void init(Context context, String accessKey, String channelId) {
        HmSdk.appContext = context.getApplicationContext();
        HmSdk.accessKey = accessKey;
        HmSdk.channelId = channelId;
    }
}
