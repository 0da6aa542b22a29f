// Stands in for the mPaaS transport's gateway cookie helper (shortened name g_2), over the app's cookie
// store (CookieFacade): b sets a cookie for a key, c flushes, h().d() = the store holds cookies.
package com.alipay.mobile.common.transport.http;

import android.content.Context;

import cookie.CookieFacade;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 h() {
        return INSTANCE;
    }

    public static void b(String key, String cookie, Context context) {
        CookieFacade.getInstance().setCookie(key, cookie);
    }

    public static void c() {
        CookieFacade.getInstance().flushCookies();
    }

    public boolean d() {
        return CookieFacade.getInstance().hasCookies();
    }
}
