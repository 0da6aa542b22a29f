// Stand-in for xUtils' FileUtil.
package org.xutils.common.util;

import java.io.File;

public class FileUtil {
    public static boolean deleteFileOrDir(File path) {
        if (path == null || !path.exists()) return true;
        File[] files = path.isDirectory() ? path.listFiles() : null;
        if (files != null) for (File f : files) deleteFileOrDir(f);
        return path.delete();
    }
}
