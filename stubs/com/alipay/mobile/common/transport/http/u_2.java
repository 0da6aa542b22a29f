// Stands in for the mPaaS transport's HttpUrlRequest under its shortened name u_2.
package com.alipay.mobile.common.transport.http;

public class u_2 extends HttpUrlRequest {
    public u_2(String url) {
        super(url);
    }
}
