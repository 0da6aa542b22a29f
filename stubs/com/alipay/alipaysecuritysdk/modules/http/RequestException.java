// Stands in for the security SDK's HTTP request failure.
package com.alipay.alipaysecuritysdk.modules.http;

public class RequestException extends Exception {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
