/*
 * Checks each JSON response for a success flag before GsonCallback converts it, turning a failed
 * response into an ApiException and rewriting a null data field into an empty array or object so
 * that later parsing gets a container.
 */
package com.valvavia.iyoucloud.http;

import com.valvavia.iyoucloud.http.ResponseItem;
import com.google.gson.Gson;
import com.wj.android.http.BaseView;
import com.wj.android.http.GsonCallback;

import com.valvavia.sly.android.exception.ApiException;

public abstract class MyGsonCallback<T> extends GsonCallback<T> {
    public MyGsonCallback(BaseView view) {
        super(view);
    }

    public MyGsonCallback(BaseView view,int method) {
        super(view,method);
    }

    /**
     * 转换数据时会调用这个方法，在这里判断响应码，以及处理数据格式
     */
    @Override
    public String convertResponse(String response) {
        // The body is parsed once as ResponseItem only to read its status; if isSuccess() is false
        // the ApiException carries the server's message and code, and super.convertResponse is
        // never reached.
        ResponseItem data = new Gson().fromJson(response, ResponseItem.class);
        if (!data.isSuccess()) {
            throw new ApiException(data.getMessage(),data.getCode());
        }

        //通用判空处理，如果想自己处理的话，可以在外部重写convertResponse方法。
        if (response.contains("\"data\":null,")) {
            // When the body contains "data":null followed by a comma, replace() rewrites every
            // "data":null occurrence to an empty array; only when no such comma form exists is it
            // rewritten to an empty object instead.
            response = response.replace("\"data\":null", "\"data\":[]");
        } else if (response.contains("\"data\":null")) {
            response = response.replace("\"data\":null", "\"data\":{}");
        }

        return super.convertResponse(response);
    }
}
