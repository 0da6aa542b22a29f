// Stands in for the mPaaS transport's MiscUtils under its shortened name f0_2 and member names.
package com.alipay.mobile.common.transport.utils;

public class f0_2 extends MiscUtils {
    /**
     * A gray switch: "T" is on, a number N is on for the devices whose bucket (device id hash mod 64)
     * is below N ("64" all, "0" none), anything else is off.
     */
    public static boolean D(String deviceId, String switchValue) {
        if ("T".equals(switchValue)) {
            return true;
        }
        try {
            int share = Integer.parseInt(switchValue.trim());
            int bucket = Math.floorMod(deviceId == null ? 0 : deviceId.hashCode(), 64);
            return bucket < share;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean D(android.content.Context context, String switchValue) {
        return D(device.info.DeviceInfoUtil.getDeviceId(), switchValue);
    }

    /** Whether the value is set (not empty). */
    public static boolean H(String value) {
        return !isEmpty(value);
    }

    /** The host of a URL, the key its session cookies are kept under (the text itself if it has none). */
    public static String y(String url) {
        try {
            String host = new java.net.URL(url).getHost();
            return isEmpty(host) ? url : host;
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }

    /** Whether this runs in one of the app's own processes (the main one or a ":name" one). */
    public static boolean P(android.content.Context context) {
        String name = w0_2.j().f(context);
        String pkg = context.getPackageName();
        return name != null && (name.equals(pkg) || name.startsWith(pkg + ":"));
    }

    /** Whether this runs in the app's push process (":push"). */
    public static boolean f0(android.content.Context context) {
        String name = w0_2.j().f(context);
        return name != null && name.endsWith(":push");
    }

    /** Whether the app is in the foreground. */
    public static boolean J(android.content.Context context) {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Whether this runs in the app's main process. */
    public static boolean U(android.content.Context context) {
        return Y(w0_2.j().f(context));
    }

    /** Whether the app is a debuggable build. */
    public static boolean L(android.content.Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the process name is the app's main process (no ":" suffix). */
    public static boolean Y(String processName) {
        return processName != null && !processName.contains(":");
    }

    public static Throwable t(Throwable e) {
        return getRootCause(e);
    }
}
