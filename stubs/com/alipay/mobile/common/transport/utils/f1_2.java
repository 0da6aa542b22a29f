// Stands in for the mPaaS transport's saved numbers (shortened name f1_2): d reads, g writes a long in the
// transport's preferences.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class f1_2 {
    private static final String NAME = "transport_values";

    public static long d(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void g(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
