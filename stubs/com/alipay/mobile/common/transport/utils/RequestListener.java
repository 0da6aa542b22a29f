// Stands in for the mPaaS transport's log task runner under the name RequestListener: execute runs the
// task in the background (n0_2).
package com.alipay.mobile.common.transport.utils;

public class RequestListener {
    public static void execute(Runnable task) {
        n0_2.e(task);
    }
}
