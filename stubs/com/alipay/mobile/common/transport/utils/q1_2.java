// Stands in for the mPaaS transport's request counter (shortened name q1_2): a() = the next request id.
package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class q1_2 {
    private static final q1_2 INSTANCE = new q1_2();
    private final AtomicInteger count = new AtomicInteger();

    public static q1_2 b() {
        return INSTANCE;
    }

    public int a() {
        return count.incrementAndGet();
    }
}
