// Stands in for the mPaaS transport's cache switch (here CacheSwitchUtil): useNetworkCache(request) = the
// request's URL is one the network cache provider takes (RalleRelUtil.useRalleRel); isShadowHost(request) =
// its host is switched on for shadow copies (the "shadow"."host" config, kept as appIdSwitchMap).
package com.alipay.mobile.common.transport.utils;

import app.dtn.config.SharedTransportConfig;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

import rallerel.RalleRelUtil;
import worker.TransportRequest;

public class CacheSwitchUtil {
    public static boolean useNetworkCache(TransportRequest request) {
        return RalleRelUtil.useRalleRel(request.getUrl());
    }

    public static boolean isShadowHost(HttpUrlRequest request) {
        try {
            return Boolean.TRUE.equals(SharedTransportConfig.getInstance().appIdSwitchMap.get(new java.net.URL(request.getUrl()).getHost()));
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }
}
