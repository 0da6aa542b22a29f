// Stands in for the mPaaS transport's process helper (here ProcessUtil): getProcessName(context) = the name
// of the process this runs in.
package com.alipay.mobile.common.transport.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtil {
    private static final ProcessUtil INSTANCE = new ProcessUtil();

    public static ProcessUtil getInstance() {
        return INSTANCE;
    }

    public String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}
