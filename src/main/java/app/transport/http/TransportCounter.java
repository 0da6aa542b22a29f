/*
 * Hands out request ids by delegating to the shared RequestCounter's nextRequestId, serialized on
 * this class's lock.
 */
package app.transport.http;

import com.alipay.mobile.common.transport.utils.RequestCounter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class TransportCounter {
    public static synchronized int currentCount() {
        return RequestCounter.getInstance().nextRequestId();
    }
}
