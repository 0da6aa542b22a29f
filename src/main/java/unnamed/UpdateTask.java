package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A version check: start() fetches the URL; the callback reads the answer into an UpdateInfo; when
 * there is one, the dialog callback's dialog is shown, and its confirm view opens the download URL.
 */
public class UpdateTask {

    private final OkHttpClient client;
    private final String url;
    private UpdateCallback callback;
    private UpdateDialogCallback dialogCallback;
    private DownloadProgressCallback downloadCallback;
    private boolean showNotification = true;
    private boolean silent;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateTask(OkHttpClient client, String url, UpdateCallback callback) {
        this.client = client;
        this.url = url;
        this.callback = callback;
    }

    public UpdateTask setCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public UpdateTask setDialogCallback(UpdateDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    public UpdateTask setDownloadCallback(DownloadProgressCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateTask setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateTask setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public void start(final Context context) {
        if (url == null) {
            callback.onUpdateError(-1, "no version url");
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    fail("HTTP " + response.code());
                    return;
                }
                final String body = response.body().string();
                main.post(() -> {
                    UpdateInfo info = callback.onRequestVersionSuccess(UpdateTask.this, body);
                    if (info == null) {
                        callback.onNoUpdate();
                    } else {
                        offer(context, info);
                    }
                });
            }
        });
    }

    private void fail(final String message) {
        main.post(() -> {
            callback.onRequestVersionFailure(message);
            callback.onUpdateError(-1, message);
        });
    }

    private void offer(final Context context, final UpdateInfo info) {
        if (dialogCallback == null) {
            return;
        }
        final Dialog dialog = dialogCallback.createDialog(context, info);
        View cancel = dialog.findViewById(context.getResources().getIdentifier(
                "versionchecklib_version_dialog_cancel", "id", context.getPackageName()));
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        View commit = dialog.findViewById(context.getResources().getIdentifier(
                "versionchecklib_version_dialog_commit", "id", context.getPackageName()));
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
            });
        }
        dialog.show();
    }
}
