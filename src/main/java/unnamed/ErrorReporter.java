package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

/** Reports an error text to the analytics SDK. */
public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(String message) {
        Log.w("ErrorReporter", String.valueOf(message));
        MobclickAgent.reportError(Utils.getApp(), new RuntimeException(String.valueOf(message)));
    }
}
