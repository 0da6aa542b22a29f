// Stands in for the mPaaS transport's HttpManager under its shortened name q_2: one Apache HttpClient
// for all requests, a worker per request (g) and a pool that runs them (execute).
package com.alipay.mobile.common.transport.http;

import android.content.Context;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class q_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Context context;
    private CloseableHttpClient httpClient;

    public q_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized CloseableHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = HttpClients.custom().disableRedirectHandling().disableCookieManagement().build();
        }
        return httpClient;
    }

    /** The worker that runs the request. */
    public w_2 g(u_2 request) {
        return new w_2(this, request);
    }

    public Future<rpc.RpcRequest> execute(u_2 request) {
        return EXECUTOR.submit(g(request));
    }
}
