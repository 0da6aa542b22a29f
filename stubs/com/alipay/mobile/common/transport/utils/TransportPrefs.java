// Stands in for the mPaaS transport's saved numbers (here TransportPrefs): getLong reads, putLong writes a
// long in the transport's preferences.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class TransportPrefs {
    private static final String NAME = "transport_values";

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
