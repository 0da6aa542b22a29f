// Stands in for the mPaaS transport's environment holder: the application context.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class TransportEnvUtil {
    public static Context getContext() {
        return Utils.getApp();
    }
}
