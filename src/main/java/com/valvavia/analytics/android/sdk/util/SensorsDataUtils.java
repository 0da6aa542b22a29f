package com.valvavia.analytics.android.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataUtils {
    private static final String KEY_SESSION_ID = "key_session_id_v2";

    public static boolean checkHasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The current session's id (the time it began), starting a session when there is none.
     */
    public static long getSessionId(Context context) {
        MSharedPreferenceHelper prefs = MSharedPreferenceHelper.getInstance(context);
        long sessionId = prefs.getLong(KEY_SESSION_ID, 0);
        if (sessionId == 0) {
            sessionId = System.currentTimeMillis();
            prefs.saveLong(KEY_SESSION_ID, sessionId);
        }
        return sessionId;
    }

    public static void clearSessionId(Context context) {
        MSharedPreferenceHelper.getInstance(context).saveLong(KEY_SESSION_ID, 0);
    }

    public static void getScreenNameAndTitleFromActivity(JSONObject properties, Activity activity) {
        try {
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            CharSequence title = activity.getTitle();
            if (!TextUtils.isEmpty(title)) {
                properties.put("$title", title.toString());
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * With no main process name given, every process counts as the main one.
     */
    public static boolean isMainProcess(Context context, String mainProcessName) {
        if (TextUtils.isEmpty(mainProcessName)) {
            return true;
        }
        String current = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : currentProcessName(context);
        return mainProcessName.equals(current);
    }

    private static String currentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Copies every property of source into dest, replacing dest's value for the same key.
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /**
     * "WIFI", "MOBILE" or "NULL" when there is no connection.
     */
    public static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NULL";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    private SensorsDataUtils() {
    }
}
