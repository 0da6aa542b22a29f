// Stand-in for utilcode's Utils: holds the Application, taken from init() or from the current ActivityThread.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public class Utils {
    private static Application app;

    public static void init(Context context) {
        if (context != null) app = (Application) context.getApplicationContext();
        if (app != null) ActivityUtils.ensure();
    }

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }
}
