// Stand-in for utilcode's AppUtils on PackageManager and intents.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import java.io.File;

public class AppUtils {
    private static PackageInfo packageInfo(String packageName) {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName() {
        return String.valueOf(Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()));
    }

    public static String getAppVersionName() {
        return getAppVersionName(Utils.getApp().getPackageName());
    }

    public static String getAppVersionName(String packageName) {
        PackageInfo info = packageName == null ? null : packageInfo(packageName);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo(Utils.getApp().getPackageName());
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isAppInstalled(String packageName) {
        return packageName != null && packageInfo(packageName) != null;
    }

    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void launchApp(String packageName) {
        if (packageName == null) return;
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void installApp(String filePath) {
        if (filePath == null) return;
        File file = new File(filePath);
        if (!file.isFile()) return;
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Uri.parse("content://" + Utils.getApp().getPackageName() + ".utilcode.fileprovider/apk/" + file.getName())
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    public static void uninstallApp(String packageName) {
        if (packageName == null) return;
        Utils.getApp().startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Finishes every activity and ends the app's process (under Robolectric the host's process
     * stays: the shadow only records the kill).
     */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // The integrity check's refusal in SplashActivity calls exitApp under this shortened name, on
    // d_2; that check is left as it stands.
    public static void a() { exitApp(); }
}
