// Stand-in for the XRetrofit HTTP library: form GET/POST over OkHttp, answers delivered on the main
// thread to a GsonCallback.
package com.wj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class XRetrofit {
    private static XRetrofit instance;
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());
    public boolean debug;

    public static XRetrofit init() {
        if (instance == null) instance = new XRetrofit();
        return instance;
    }

    public XRetrofit debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public static void get(String url, Map<String, String> params, GsonCallback<?> callback) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        send(new Request.Builder().url(b.build()).build(), callback);
    }

    public static void post(String url, Map<String, String> params, GsonCallback<?> callback) {
        FormBody.Builder b = new FormBody.Builder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) b.add(e.getKey(), e.getValue());
        send(new Request.Builder().url(url).post(b.build()).build(), callback);
    }

    private static void send(Request request, final GsonCallback<?> callback) {
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                main.post(() -> {
                    if (code >= 200 && code < 300) callback.onResponse(body);
                    else callback.onError(new IOException("HTTP " + code));
                });
            }
        });
    }
}
