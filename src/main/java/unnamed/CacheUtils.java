package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Deletes the app's caches, files and databases (the "clear cache" of the settings). */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static boolean clearAppCache() {
        return deleteContents(Utils.getApp().getCacheDir());
    }

    public static boolean clearExternalCache() {
        return deleteContents(Utils.getApp().getExternalCacheDir());
    }

    public static boolean clearFilesDir() {
        return deleteContents(Utils.getApp().getFilesDir());
    }

    public static boolean clearDatabases() {
        return deleteContents(new File(Utils.getApp().getApplicationInfo().dataDir, "databases"));
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteContents(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }
}
