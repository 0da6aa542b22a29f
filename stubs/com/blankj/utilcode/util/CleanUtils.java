// Stand-in for utilcode's CleanUtils under its shortened member names: empties the app's cache, file and
// database folders or a given folder.
package com.blankj.utilcode.util;

import java.io.File;

public class CleanUtils {
    public static boolean a(String dirPath) { return FileUtils.deleteAllInDir(dirPath); }
    public static boolean b() { return FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir()); }
    public static boolean c() { return FileUtils.deleteAllInDir(Utils.getApp().getCacheDir()); }
    public static boolean e() { return FileUtils.deleteAllInDir(new File(Utils.getApp().getFilesDir().getParent(), "databases")); }
    public static boolean f() { return FileUtils.deleteAllInDir(Utils.getApp().getFilesDir()); }
}
