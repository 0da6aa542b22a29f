// Stands in for the mPaaS transport's log task runner under the name RequestListener: execute runs the
// task in the background (TransportExecutor).
package com.alipay.mobile.common.transport.utils;

public class RequestListener {
    public static void execute(Runnable task) {
        TransportExecutor.execute(task);
    }
}
