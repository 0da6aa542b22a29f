/*
 * Lazily looks up the DTN HTTP client by reflection and caches it in a static field shared by all
 * callers.
 */
package app.transport.shadow;

import com.alipay.mobile.common.transport.http.zhttpclient.IZHttpClient;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ZHttpClientFactory {
    public static IZHttpClient client;

    public static IZHttpClient getClient() {
        if (client != null) {
            return client;
        }
        // Rechecked under the lock so only one thread performs the reflective lookup.
        synchronized (ZHttpClientFactory.class) {
            if (client != null) {
                return client;
            }
            try {
                // the DTN adapter is optional and only looked up by reflection
                Class cls = Class.forName("com.alipay.mobile.dtnadapter.api.DtnHttpClient");
                client = (IZHttpClient) cls.getDeclaredMethod("getInstance", new Class[0]).invoke(cls.getClass(), new Object[0]);
            } catch (Throwable e) {
                LogCatUtil.error("ZHttpClientFactory", "get IZHttpClient instance error", e);
            }
        }
        return client;
    }
}
