package com.valvavia.analytics.android.sdk.request;

import com.google.gson.Gson;
import com.valvavia.analytics.android.sdk.SALog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's POST requests one after another on its own thread.
 */
public class HTTPServer {
    private static final HTTPServer instance = new HTTPServer();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HTTPServer getInstance() {
        return instance;
    }

    public void doRequest(final PostRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
    }

    /**
     * Sends the request on the calling thread and hands the answer to its handler.
     */
    public void execute(PostRequest request) {
        HttpResponseHandler<ValvaviaResponse> handler = request.getHandler();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getData().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String body;
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                body = bytes.toString("UTF-8");
            }
            connection.disconnect();
            ValvaviaResponse response = new Gson().fromJson(body, ValvaviaResponse.class);
            if (status != HttpURLConnection.HTTP_OK || response == null || !response.isSuccess()) {
                throw new IllegalStateException("HTTP " + status + ": " + body);
            }
            if (handler != null) {
                handler.onSuccess(response);
            }
        } catch (Exception e) {
            SALog.e("send failed: " + e);
            if (handler != null) {
                handler.onFailure(e);
            }
        }
    }

    private HTTPServer() {
    }
}
