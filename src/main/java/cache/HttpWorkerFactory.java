/*
 * Picks the worker class for each request: the cache-aware worker when network caching is switched
 * on for it, otherwise the plain HttpWorker. Callers get an HttpWorker either way.
 */
package cache;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.CacheSwitchUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import com.alipay.mobile.common.transport.http.HttpWorker;
import worker.TransportRequest;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpWorkerFactory {
    public static HttpWorker createWorker(HttpManager httpTransport,
                                        HttpUrlRequest httpRequest) {
        
        // The cache-aware worker is used only when CacheSwitchUtil.useNetworkCache accepts the request. The cast throws
        // ClassCastException unless httpRequest is a TransportRequest.
        if (CacheSwitchUtil.useNetworkCache((TransportRequest) httpRequest)) {
            return new CacheAwareHttpWorker(httpTransport, httpRequest);
        } else {
            // Requests that CacheSwitchUtil rejects run without any cache lookup or cache writes.
            return new HttpWorker(httpTransport, httpRequest);
        }
    }
}
