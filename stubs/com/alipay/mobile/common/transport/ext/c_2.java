// Stands in for the mPaaS transport's log dispatcher (shortened name c_2): a() sets the listener that
// receives the transport's log messages (b()).
package com.alipay.mobile.common.transport.ext;

import transport.log.TransportLogListener;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private volatile TransportLogListener listener;

    public static c_2 f() {
        return INSTANCE;
    }

    public void a(TransportLogListener listener) {
        this.listener = listener;
    }

    public void b(String message) {
        TransportLogListener l = listener;
        if (l != null) {
            l.onMessage(message);
        }
    }
}
