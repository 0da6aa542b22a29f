// Stand-in for the small logging helper the popups import from the package "log": one message a call, to logcat.
package log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
