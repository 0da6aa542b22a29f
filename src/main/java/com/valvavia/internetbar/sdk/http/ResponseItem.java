package com.valvavia.internetbar.sdk.http;

import java.io.Serializable;

/**
 * The SDK backend's answer envelope: {"errcode": 0, "errmsg": "...", "data": ...}. Code 0 is
 * success.
 */
public class ResponseItem<T> implements Serializable {
    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }
}
