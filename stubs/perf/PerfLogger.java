// Stands in for the mPaaS monitor's performance logger: writes the event to logcat.
package perf;

import android.util.Log;

public final class PerfLogger {
    private PerfLogger() {
    }

    public static void log(PerfLogEvent event) {
        Log.i("PerfLogger", String.valueOf(event));
    }

    public static void record(PerfLogEvent event) {
        log(event);
    }
}
