// Stand-in for androidx.webkit.ProxyController: only reachable where WebViewFeature.PROXY_OVERRIDE is supported, which
// this host's WebView is not; it reports each change through the given executor.
package androidx.webkit;

import java.util.concurrent.Executor;

public class ProxyController {
    private static final ProxyController INSTANCE = new ProxyController();
    private ProxyController() {
    }

    public static ProxyController getInstance() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            throw new UnsupportedOperationException("Proxy override not supported");
        }
        return INSTANCE;
    }

    public void setProxyOverride(ProxyConfig proxyConfig, Executor executor, Runnable listener) {
        executor.execute(listener);
    }
}
