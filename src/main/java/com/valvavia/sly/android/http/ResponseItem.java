package com.valvavia.sly.android.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The backend's answer envelope: {"code": 0, "msg": "...", "data": ...}. Code 0 is success.
 */
public class ResponseItem<T> implements Serializable {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;
    /** The server time of the answer in seconds; 0 when the answer has none. */
    private long ts;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrcode() {
        return code;
    }

    public String getErrmsg() {
        return msg;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
