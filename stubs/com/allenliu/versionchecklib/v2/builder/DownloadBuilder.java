// Stand-in for versionchecklib's DownloadBuilder: the settings of one update mission. executeMission
// fetches the request URL (GET) off the main thread, hands the answer to the listener there, and shows
// the UIData it returns in a dialog whose button opens the download URL.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    public interface ForceUpdateListener {
        void onShouldForceUpdate();
    }

    private final String requestUrl;
    private final RequestVersionListener listener;
    private Integer newestVersionCode;

    public DownloadBuilder() {
        this(null, null);
    }

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    public void executeMission(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            String error = null;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(requestUrl).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) body = response.body().string();
                else error = "HTTP " + response.code();
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final String result = body, message = error;
            main.post(() -> {
                if (result == null) {
                    listener.onRequestVersionFailure(message);
                    return;
                }
                UIData data = listener.onRequestVersionSuccess(this, result);
                if (data == null) return;
                AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()))));
                if (forceUpdateListener == null) dialog.setNegativeButton(android.R.string.cancel, null);
                else dialog.setCancelable(false).setNegativeButton(android.R.string.cancel, (d, w) -> forceUpdateListener.onShouldForceUpdate());
                dialog.show();
            });
        }).start();
    }
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder setNewestVersionCode(Integer versionCode) {
        newestVersionCode = versionCode;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public Integer getNewestVersionCode() {
        return newestVersionCode;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }
}
