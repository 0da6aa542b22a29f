// Stands in for the mPaaS transport's gateway cookie helper (here GwCookieHelper), over the app's cookie
// store (CookieFacade): setCookie for a key, flush, getInstance().hasCookies() = the store holds
// cookies.
package com.alipay.mobile.common.transport.http;

import android.content.Context;

import cookie.CookieFacade;

public class GwCookieHelper {
    private static final GwCookieHelper INSTANCE = new GwCookieHelper();

    public static GwCookieHelper getInstance() {
        return INSTANCE;
    }

    public static void setCookie(String key, String cookie, Context context) {
        CookieFacade.getInstance().setCookie(key, cookie);
    }

    public static void flush() {
        CookieFacade.getInstance().flushCookies();
    }

    public boolean hasCookies() {
        return CookieFacade.getInstance().hasCookies();
    }
}
