package com.valvavia.sly.android.activity;

import com.google.gson.Gson;
import com.valvavia.sly.android.api.DDSystemInfo;

import h.d.a.c.g0;
import h.f0.a.a.f.a_2;
import h.f0.a.a.f.d_2;

/**
 * 获取系统的信息
 */
public final class SystemInfoHandler implements a_2 {

    public static final SystemInfoHandler INSTANCE = new SystemInfoHandler();

    @Override
    public final void a(String str, d_2 callback) {
        DDSystemInfo dDSystemInfo = new DDSystemInfo();
        g0.l("DaiDaiPurseActivity -> __getSystemInfo:" + new Gson().toJson(dDSystemInfo));
        if (callback != null) {
            callback.a(new Gson().toJson(dDSystemInfo));
        }
    }
}
