package com.valvavia.internetbar.sdk.config.extra;

/**
 * Names of the extras the SDK's screens are opened with.
 */
public final class ExtraKeys {
    public static String getTokenKey() {
        return "access_token";
    }

    public static String getListenerIdKey() {
        return "listener_id";
    }

    public static String getBaseUrlKey() {
        return "base_url";
    }
}
