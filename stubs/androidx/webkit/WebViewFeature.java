// Stand-in for androidx.webkit.WebViewFeature: the WebView under this host offers none of the optional features.
package androidx.webkit;

public class WebViewFeature {
    public static final String PROXY_OVERRIDE = "PROXY_OVERRIDE";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
