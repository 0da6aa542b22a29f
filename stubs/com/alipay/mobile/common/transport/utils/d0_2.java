// Stands in for the mPaaS transport's LogCatUtil under its shortened name d0_2 and member names.
package com.alipay.mobile.common.transport.utils;

import android.util.Log;

public final class d0_2 extends LogCatUtil {
    private d0_2() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void g(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void h(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void j(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void l(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void m(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
