/*
 * Answers the web page's __getSystemInfo bridge call with a new DDSystemInfo serialized to JSON. A
 * single shared instance serves every web view.
 */
package com.valvavia.sly.android.activity;

import com.google.gson.Gson;
import com.valvavia.sly.android.api.DDSystemInfo;

import com.blankj.utilcode.util.LogUtils;
import lib.common.base.android.jsbridge.BridgeHandler;
import lib.common.base.android.jsbridge.CallBackFunction;

/**
 * 获取系统的信息
 */
public final class SystemInfoHandler implements BridgeHandler {

    public static final SystemInfoHandler INSTANCE = new SystemInfoHandler();

    @Override
    public final void handler(String str, CallBackFunction callback) {
        // A new DDSystemInfo is built for each call and the input string is ignored. If the caller
        // gives no callback, the result is only logged.
        DDSystemInfo dDSystemInfo = new DDSystemInfo();
        LogUtils.d("DaiDaiPurseActivity -> __getSystemInfo:" + new Gson().toJson(dDSystemInfo));
        if (callback != null) {
            callback.onCallBack(new Gson().toJson(dDSystemInfo));
        }
    }
}
