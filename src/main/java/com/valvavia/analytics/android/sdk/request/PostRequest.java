package com.valvavia.analytics.android.sdk.request;

import com.valvavia.analytics.android.sdk.net.RequestClient;

/**
 * One report to POST: its URL (the collector's unless given), its JSON body and who hears the answer.
 */
public class PostRequest {
    private final String url;
    private final String data;
    private final HttpResponseHandler<ValvaviaResponse> handler;

    public PostRequest(String data, HttpResponseHandler<ValvaviaResponse> handler) {
        this(RequestClient.getIp(), data, handler);
    }

    public PostRequest(String url, String data, HttpResponseHandler<ValvaviaResponse> handler) {
        this.url = url;
        this.data = data;
        this.handler = handler;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public HttpResponseHandler<ValvaviaResponse> getHandler() {
        return handler;
    }
}
