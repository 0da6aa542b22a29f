// Stands in for the mPaaS transport's TLS extension switch for HttpURLConnection (here TlsExtensionUtil):
// this machine has no such extensions (session tickets over the mPaaS TLS engine), so enableExtensions() leaves the
// connection as it is.
package com.alipay.mobile.common.transport.http;

import java.net.HttpURLConnection;

public class TlsExtensionUtil {
    public static void enableExtensions(HttpURLConnection connection, boolean enable) {
    }
}
