// Stands in for the mPaaS transport's HttpException: a failed request with its code (an HTTP status, or
// a transport code such as 13 cancelled) and message.
package com.alipay.mobile.common.transport.http;

public class HttpException extends RuntimeException {
    private final int code;
    private final String msg;

    public HttpException(Integer code, String msg) {
        this(code, msg, null);
    }

    public HttpException(Integer code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
