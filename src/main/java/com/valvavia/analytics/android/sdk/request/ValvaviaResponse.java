package com.valvavia.analytics.android.sdk.request;

/**
 * The collector's answer: code 0 means the records were stored.
 */
public class ValvaviaResponse {
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
