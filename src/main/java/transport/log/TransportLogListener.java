/*
 * Callback that receives each transport log message as a single string; instances are registered
 * through TransportLogManager.setListener.
 */
package transport.log;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-transport", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface TransportLogListener {

    void     onMessage(String message);
}
