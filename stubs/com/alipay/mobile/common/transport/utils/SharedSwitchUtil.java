// Stands in for the mPaaS transport's saved switches (here SharedSwitchUtil): getSharedSwitch reads one
// from the "sdkSharedSwitch" preferences, saveSwitches saves a map into the named preferences;
// notifyConfigChanged() follows a change of the transport config, which ConfigManager already holds, so it only logs.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedSwitchUtil {
    public static String getSharedSwitch(Context context, String key) {
        return context.getSharedPreferences("sdkSharedSwitch", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveSwitches(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void notifyConfigChanged() {
        LogCatUtil.info("TransportConfig", "transport config changed");
    }
}
