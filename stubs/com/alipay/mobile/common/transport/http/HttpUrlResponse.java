// Stands in for the mPaaS transport's HttpUrlResponse: status, message, headers and body (also as a stream).
package com.alipay.mobile.common.transport.http;

public class HttpUrlResponse extends rpc.RpcRequest {
    private final HttpUrlHeader header;
    private final int code;
    private final String msg;

    public HttpUrlResponse(HttpUrlHeader header, int code, String msg, byte[] resData) {
        this.header = header;
        this.code = code;
        this.msg = msg;
        setResData(resData);
    }

    public HttpUrlHeader getHeader() {
        return header;
    }

    public java.io.InputStream getInputStream() {
        return getResData() == null ? null : new java.io.ByteArrayInputStream(getResData());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
