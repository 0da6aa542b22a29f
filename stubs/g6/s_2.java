// Stand-in for the video cache library's StorageUtils under its shortened name g6.s_2: c gives the video cache directory.
package g6;

import android.content.Context;
import java.io.File;

public class s_2 {
    public static File c(Context context) {
        return videocache.VideoCacheProxy.getCacheDir(context);
    }
}
