// Stands in for the mPaaS transport's HttpManager: a worker per request (generateWorker),
// a pool that runs them (execute), and the link that sends an Apache request over HttpURLConnection
// (Apache's own client can't start beside the Android platform's copy of its classes); aborting the
// request disconnects it.
package com.alipay.mobile.common.transport.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.AbstractExecutionAwareRequest;
import org.apache.http.client.methods.Configurable;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Context context;

    public HttpManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The worker that runs the request. */
    public HttpWorker generateWorker(HttpUrlRequest request) {
        return new HttpWorker(this, request);
    }

    public Future<rpc.RpcRequest> execute(HttpUrlRequest request) {
        return EXECUTOR.submit(generateWorker(request));
    }

    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext httpContext) throws IOException {
        URI uri = URI.create(request.getRequestLine().getUri());
        URL url = uri.isAbsolute() ? uri.toURL() : new URL(target.toURI() + uri);
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (request instanceof AbstractExecutionAwareRequest) {
            ((AbstractExecutionAwareRequest) request).setCancellable(() -> {
                conn.disconnect();
                return true;
            });
        }
        conn.setRequestMethod(request.getRequestLine().getMethod());
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        RequestConfig config = request instanceof Configurable ? ((Configurable) request).getConfig() : null;
        if (config != null && config.getConnectTimeout() > 0) {
            conn.setConnectTimeout(config.getConnectTimeout());
        }
        if (config != null && config.getSocketTimeout() > 0) {
            conn.setReadTimeout(config.getSocketTimeout());
        }
        for (Header header : request.getAllHeaders()) {
            if (header.getValue() != null) {
                conn.addRequestProperty(header.getName(), header.getValue());
            }
        }
        HttpEntity body = request instanceof HttpEntityEnclosingRequest
                ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, conn.getResponseMessage());
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    response.addHeader(entry.getKey(), value);
                }
            }
        }
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        InputStreamEntity entity = new InputStreamEntity(in != null ? in : new ByteArrayInputStream(new byte[0]),
                conn.getContentLengthLong());
        entity.setContentType(conn.getContentType());
        entity.setContentEncoding(conn.getContentEncoding());
        response.setEntity(entity);
        return response;
    }
}
