// Stand-in for utilcode's NotificationUtils.
package com.blankj.utilcode.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    public static boolean areNotificationsEnabled() {
        NotificationManager nm = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }
}
