// Stands in for the mPaaS transport's request counter (here RequestCounter): nextRequestId() = the next
// request id.
package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCounter {
    private static final RequestCounter INSTANCE = new RequestCounter();
    private final AtomicInteger count = new AtomicInteger();

    public static RequestCounter getInstance() {
        return INSTANCE;
    }

    public int nextRequestId() {
        return count.incrementAndGet();
    }
}
