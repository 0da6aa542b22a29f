// Stands in for the mPaaS transport's saved switches (shortened name r0_2): k reads one from the
// "sdkSharedSwitch" preferences, w saves a map into the named preferences; r() follows a change of the
// transport config, which ConfigManager already holds, so it only logs.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class r0_2 {
    public static String k(Context context, String key) {
        return context.getSharedPreferences("sdkSharedSwitch", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void w(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void r() {
        LogCatUtil.info("TransportConfig", "transport config changed");
    }
}
