package com.valvavia.iyoucloud.http;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer envelope: {"code": 0, "msg": "...", "data": ...}. Code 0 is success; code
 * 20119 means the login went offline (the token was taken over or expired).
 */
public class ResponseItem<T> {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isOffine() {
        return code == 20119;
    }

    /** The code as text, as the older screens compare it. */
    public String getStatus() {
        return String.valueOf(code);
    }
}
