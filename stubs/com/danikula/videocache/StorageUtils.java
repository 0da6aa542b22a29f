// Stand-in for AndroidVideoCache's StorageUtils: getIndividualCacheDirectory(context) is the
// individual cache directory, "video-cache" under the app's external cache (or internal when none).
package com.danikula.videocache;

import android.content.Context;
import java.io.File;

public class StorageUtils {
    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
