// Stands in for the security SDK's HTTP request state: its error, if any, and whether it was cancelled.
package com.alipay.alipaysecuritysdk.modules.http;

public class RequestState {
    public volatile boolean cancelled;
    private volatile Throwable error;

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
