// Stands in for the mPaaS transport's MiscUtils: the small string, exception, gray switch and process
// helpers its callers use.
package com.alipay.mobile.common.transport.utils;

public class MiscUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The body as signed: an absent body signs as the empty string. */
    public static String getSignBody(String body) {
        return body == null ? "" : body;
    }

    public static Throwable getRootCause(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    /**
     * A gray switch: "T" is on, a number N is on for the devices whose bucket (device id hash mod 64)
     * is below N ("64" all, "0" none), anything else is off.
     */
    public static boolean isGrayOn(String deviceId, String switchValue) {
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

    public static boolean isGrayOn(android.content.Context context, String switchValue) {
        return isGrayOn(device.info.DeviceInfoUtil.getDeviceId(), switchValue);
    }

    /** Whether the value is set (not empty). */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /** The host of a URL, the key its session cookies are kept under (the text itself if it has none). */
    public static String getHost(String url) {
        try {
            String host = new java.net.URL(url).getHost();
            return isEmpty(host) ? url : host;
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }

    /** Whether this runs in one of the app's own processes (the main one or a ":name" one). */
    public static boolean isInAppProcess(android.content.Context context) {
        String name = ProcessUtil.getInstance().getProcessName(context);
        String pkg = context.getPackageName();
        return name != null && (name.equals(pkg) || name.startsWith(pkg + ":"));
    }

    /** Whether this runs in the app's push process (":push"). */
    public static boolean isPushProcess(android.content.Context context) {
        String name = ProcessUtil.getInstance().getProcessName(context);
        return name != null && name.endsWith(":push");
    }

    /** Whether the app is in the foreground. */
    public static boolean isAppForeground(android.content.Context context) {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Whether this runs in the app's main process. */
    public static boolean isMainProcess(android.content.Context context) {
        return isMainProcess(ProcessUtil.getInstance().getProcessName(context));
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebuggable(android.content.Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the process name is the app's main process (no ":" suffix). */
    public static boolean isMainProcess(String processName) {
        return processName != null && !processName.contains(":");
    }
}
