// Stand-in for androidx.webkit.ProxyController: keeps the WebView proxy override and reports each change through the
// given executor.
package androidx.webkit;

import java.util.concurrent.Executor;

public class ProxyController {
    private static final ProxyController INSTANCE = new ProxyController();
    private ProxyConfig config;

    private ProxyController() {
    }

    public static ProxyController getInstance() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            throw new UnsupportedOperationException("Proxy override not supported");
        }
        return INSTANCE;
    }

    public void setProxyOverride(ProxyConfig proxyConfig, Executor executor, Runnable listener) {
        config = proxyConfig;
        executor.execute(listener);
    }

    public void clearProxyOverride(Executor executor, Runnable listener) {
        config = null;
        executor.execute(listener);
    }
}
