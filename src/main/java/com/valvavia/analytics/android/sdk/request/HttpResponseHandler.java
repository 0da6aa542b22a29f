package com.valvavia.analytics.android.sdk.request;

public interface HttpResponseHandler<T> {
    void onSuccess(T response);

    void onFailure(Throwable error);
}
