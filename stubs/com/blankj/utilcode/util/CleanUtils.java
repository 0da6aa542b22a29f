// Stand-in for utilcode's CleanUtils: empties the app's cache, file and
// database folders or a given folder.
package com.blankj.utilcode.util;

import java.io.File;

public class CleanUtils {
    public static boolean cleanCustomDir(String dirPath) { return FileUtils.deleteAllInDir(dirPath); }
    public static boolean cleanExternalCache() { return FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir()); }
    public static boolean cleanInternalCache() { return FileUtils.deleteAllInDir(Utils.getApp().getCacheDir()); }
    public static boolean cleanInternalDbs() { return FileUtils.deleteAllInDir(new File(Utils.getApp().getFilesDir().getParent(), "databases")); }
    public static boolean cleanInternalFiles() { return FileUtils.deleteAllInDir(Utils.getApp().getFilesDir()); }
}
