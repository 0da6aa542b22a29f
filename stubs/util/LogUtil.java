// Stands in for Lottie's internal logger under the name LogUtil: e() writes an error to logcat.
package util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("LOTTIE", msg);
    }
}
