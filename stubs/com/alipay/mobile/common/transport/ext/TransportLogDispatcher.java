// Stands in for the mPaaS transport's log dispatcher (here TransportLogDispatcher): setListener() sets
// the listener that receives the transport's log messages (dispatch()).
package com.alipay.mobile.common.transport.ext;

import transport.log.TransportLogListener;

public class TransportLogDispatcher {
    private static final TransportLogDispatcher INSTANCE = new TransportLogDispatcher();
    private volatile TransportLogListener listener;

    public static TransportLogDispatcher getInstance() {
        return INSTANCE;
    }

    public void setListener(TransportLogListener listener) {
        this.listener = listener;
    }

    public void dispatch(String message) {
        TransportLogListener l = listener;
        if (l != null) {
            l.onMessage(message);
        }
    }
}
