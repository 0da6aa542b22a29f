// Stand-in for AndroidVideoCache's StorageUtils under its shortened name s_2: c(context) is the
// individual cache directory, "video-cache" under the app's external cache (or internal when none).
package g6;

import android.content.Context;
import java.io.File;

public class s_2 {
    public static File c(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
