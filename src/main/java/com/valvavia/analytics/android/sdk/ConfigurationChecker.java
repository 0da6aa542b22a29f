/*
 * Reports whether the app holds the INTERNET permission, returning false when the permission check
 * fails and true otherwise.
 */
package com.valvavia.analytics.android.sdk;

import android.content.Context;

import com.valvavia.analytics.android.sdk.util.SensorsDataUtils;

class ConfigurationChecker {

    // 检查权限信息
    public static boolean checkBasicConfiguration(Context context) {
        if (!SensorsDataUtils.checkHasPermission(context, "android.permission.INTERNET")) {
            return false;
        }

        return true;
    }

    public ConfigurationChecker() {
    }
}
