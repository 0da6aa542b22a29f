// Stands in for the mPaaS transport's cancel interceptor (shortened name j0_2).
package com.alipay.mobile.common.transport.http;

public interface j0_2 {
    void cancel();
}
