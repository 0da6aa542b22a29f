// Stands in for the mPaaS transport's TLS extension switch for HttpURLConnection (shortened name c_2):
// this machine has no such extensions (session tickets over the mPaaS TLS engine), so s() leaves the
// connection as it is.
package com.alipay.mobile.common.transport.http;

import java.net.HttpURLConnection;

public class c_2 {
    public static void s(HttpURLConnection connection, boolean enable) {
    }
}
