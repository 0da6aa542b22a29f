/*
 * Lazily created singleton whose only job is to pass a TransportLogListener to
 * TransportLogDispatcher. It keeps no listener itself, so the registration lives in the
 * dispatcher.
 */
package transport.log;

import com.alipay.mobile.common.transport.ext.TransportLogDispatcher;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-transport", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class TransportLogManager {

    public static volatile TransportLogManager instance;

    /**
     * Volatile read on the fast path plus a second check under the class lock, so only one
     * instance is ever built even when threads race.
     */
    public static TransportLogManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (TransportLogManager.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new TransportLogManager();
                    return instance;
                }
            }
        }
    }

    public void setListener(TransportLogListener listener) {
        TransportLogDispatcher.getInstance().setListener(listener);
    }

}
