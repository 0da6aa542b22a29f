// Stands in for the security SDK's HTTP request context: the request's state.
package com.alipay.alipaysecuritysdk.modules.http;

public class RequestContext {
    private final RequestState state = new RequestState();

    public RequestState getState() {
        return state;
    }
}
