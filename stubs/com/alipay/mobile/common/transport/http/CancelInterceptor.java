// Stands in for the mPaaS transport's cancel interceptor.
package com.alipay.mobile.common.transport.http;

public interface CancelInterceptor {
    void cancel();
}
