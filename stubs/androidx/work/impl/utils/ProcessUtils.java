// Stand-in for androidx.work.impl.utils.ProcessUtils: the name of the current process.
package androidx.work.impl.utils;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}
