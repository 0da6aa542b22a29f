// Stand-in for the Tencent X5 (TBS) kernel loader: the system WebView is always used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.WebStorage;

public class QbSdk {
    public static void forceSysWebView() {
    }

    public static void clearAllWebViewCache(Context context, boolean clearCookies) {
        WebStorage.getInstance().deleteAllData();
        if (clearCookies) android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
