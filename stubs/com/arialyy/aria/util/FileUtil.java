// Stand-in for Aria's FileUtil.
package com.arialyy.aria.util;

import java.io.File;

public class FileUtil {
    /** Whether the volume holding path has more than size bytes free. */
    public static boolean checkMemorySpace(String path, long size) {
        File dir = new File(path);
        while (dir != null && !dir.exists()) dir = dir.getParentFile();
        return dir != null && dir.getUsableSpace() > size;
    }
}
