/*
 * Holds the single SharedTransportConfig, the TransportConfig instance that DtnConfigListener2
 * uses as its config and that DtnStrategy checks are given, creating it on first call.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class SharedTransportConfig extends TransportConfig {
    public static final String ANDROID_DTN2_KEY = "android_dtn2";
    public static volatile SharedTransportConfig instance;

    public static SharedTransportConfig getInstance() {
        if (instance != null) {
            return instance;
        }

        // The lock is taken on TransportConfig.class, not this class, so it is shared with any
        // other code that locks that class.
        synchronized (TransportConfig.class) {
            if (instance == null) {
                instance = new SharedTransportConfig();
            }

            return instance;
        }
    }

}
