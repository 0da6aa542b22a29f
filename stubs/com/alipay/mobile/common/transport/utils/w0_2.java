// Stands in for the mPaaS transport's process helper (shortened name w0_2): f(context) = the name of the
// process this runs in.
package com.alipay.mobile.common.transport.utils;

import android.app.Application;
import android.content.Context;

public class w0_2 {
    private static final w0_2 INSTANCE = new w0_2();

    public static w0_2 j() {
        return INSTANCE;
    }

    public String f(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}
