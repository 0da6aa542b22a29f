// Stand-in for the NetEase NIM web-bridge helper: sets up an android.webkit.WebView.
package com.netease.nimlib.jsbridge.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfig {
    public static void setWebSettings(Context context, WebSettings settings, String cacheDir) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void setWebViewAllowDebug(boolean allow) {
        WebView.setWebContentsDebuggingEnabled(allow);
    }

    public static void setAcceptThirdPartyCookies(WebView webView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
}
