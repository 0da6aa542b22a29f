package com.valvavia.sly.android.http;

import app.base.BaseView;
import com.google.gson.Gson;
import com.valvavia.sly.android.exception.ApiException;
import com.valvavia.sly.android.http.bf.ErrorAwareCallback;

/** A request callback under the name some callers use: as JsonResponseCallback, a refused answer goes to error(). */
public abstract class BaseHttpCallback<T> extends ErrorAwareCallback<T> {
    public BaseHttpCallback(BaseView target, int requestCode) {
        super(target, requestCode);
    }

    @Override
    public String convertResponse(String response) {
        ResponseItem<?> item = new Gson().fromJson(response, ResponseItem.class);
        if (!item.isSuccess()) {
            throw new ApiException(item.getMessage(), item.getCode(), item.getData());
        }
        return response;
    }
}
