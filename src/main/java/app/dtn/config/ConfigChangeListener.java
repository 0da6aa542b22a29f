/*
 * Callback contract: getKey names the config key a listener owns, and onConfigChanged receives
 * that key together with its new value.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface ConfigChangeListener {
    void onConfigChanged(String name, String value);

    /**
     * 当前回调监听的 key
     */
    String getKey();
}
