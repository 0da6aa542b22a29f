// Stands in for the mPaaS process helper: the name of this process.
package process;

import android.app.Application;

public class ProcessUtil {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
