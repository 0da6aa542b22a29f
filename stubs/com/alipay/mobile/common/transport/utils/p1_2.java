// Stands in for the mPaaS transport's TransportEnvUtil under its shortened name p1_2 (a() = the app context).
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class p1_2 extends TransportEnvUtil {
    public static Context a() {
        return getContext();
    }
}
