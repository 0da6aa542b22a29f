// Stands in for the mPaaS transport's monitor field helper (shortened name k_2): read and record fields
// of a request's monitor data.
package com.alipay.mobile.common.transport.utils;

import context.DataContainer;

public class k_2 {
    public static String b(DataContainer data, String key) {
        return data == null ? null : data.b(key);
    }

    public static void g(DataContainer data, String key, String value) {
        if (data != null) {
            data.f(key, value);
        }
    }

    public static void d(DataContainer data, String key, String value) {
        g(data, key, value);
    }

    public static void f(DataContainer data, String key, String value) {
        g(data, key, value);
    }
}
