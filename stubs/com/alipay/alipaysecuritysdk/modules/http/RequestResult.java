// Stands in for the security SDK's HTTP result: the status code and body.
package com.alipay.alipaysecuritysdk.modules.http;

public class RequestResult {
    public final int code;
    public final byte[] body;

    public RequestResult(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
