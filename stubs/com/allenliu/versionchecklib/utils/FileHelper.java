// Stand-in for versionchecklib's FileHelper: the folder downloaded APKs are kept in.
package com.allenliu.versionchecklib.utils;

import android.content.Context;
import java.io.File;

public class FileHelper {
    public static String getDownloadApkCachePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "AllenVersionPath");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
