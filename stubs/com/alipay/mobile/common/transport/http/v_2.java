// Stands in for the mPaaS transport's HttpUrlResponse under its shortened name v_2.
package com.alipay.mobile.common.transport.http;

public class v_2 extends HttpUrlResponse {
    public v_2(HttpUrlHeader header, int code, String msg, byte[] resData) {
        super(header, code, msg, resData);
    }
}
