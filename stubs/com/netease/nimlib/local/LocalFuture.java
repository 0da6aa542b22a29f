// Stand-in for the NetEase NIM SDK (IM): the in-process store behind the services (no server, no network).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/** A finished call: its callback is delivered on the main thread, as the SDK does. */
public class LocalFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;

    public LocalFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> LocalFuture<T> ok(T result) {
        return new LocalFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public void setCallback(RequestCallback<? super T> callback) {
        if (callback == null) return;
        LocalIm.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }

    @Override
    public boolean abort() {
        return false;
    }
}
