// Stands in for the mPaaS net SDK's logging.LogUtil: tagged android.util.Log calls.
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
