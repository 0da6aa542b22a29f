// Stand-in for androidx.webkit.ProxyConfig: proxy rules and bypass rules for the WebView.
package androidx.webkit;

import java.util.ArrayList;
import java.util.List;

public final class ProxyConfig {
    private static final String DIRECT = "direct://";
    private final List<String> proxyRules;
    private final List<String> bypassRules;

    private ProxyConfig(List<String> proxyRules, List<String> bypassRules) {
        this.proxyRules = proxyRules;
        this.bypassRules = bypassRules;
    }

    public static final class Builder {
        private final List<String> proxyRules = new ArrayList<>();
        private final List<String> bypassRules = new ArrayList<>();

        public Builder addProxyRule(String proxyUrl) {
            proxyRules.add(proxyUrl);
            return this;
        }

        public Builder addBypassRule(String bypassRule) {
            bypassRules.add(bypassRule);
            return this;
        }

        public Builder addDirect() {
            proxyRules.add(DIRECT);
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(new ArrayList<>(proxyRules), new ArrayList<>(bypassRules));
        }
    }
}
