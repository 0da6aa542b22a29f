// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebStorage;

import java.io.File;

public class AgentWebConfig {
    public static boolean DEBUG = false;

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "agentweb-cache";
    }

    public static void clearDiskCache(Context context) {
        delete(new File(getCachePath(context)));
        WebStorage.getInstance().deleteAllData();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        file.delete();
    }
}
