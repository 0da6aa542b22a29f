/*
 * Process-wide singleton of a BaseHttpCallback subclass that adds only the BIZ_NAME constant.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class DtnConfig extends BaseHttpCallback {

    public final static String BIZ_NAME = "android_dtn";

    public static volatile DtnConfig instance;

    public static DtnConfig getInstance() {
        if (instance != null) {
            return instance;
        }
        // Creation locks on BaseHttpCallback.class, so it serializes with any other code that
        // locks that class.
        synchronized (BaseHttpCallback.class) {
            if (instance == null) {
                instance = new DtnConfig();
            }
        }
        return instance;
    }


}
