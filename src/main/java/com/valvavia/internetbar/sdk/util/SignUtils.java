package com.valvavia.internetbar.sdk.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the SDK's request fields: adds app_id and timestamp, then sign = MD5 of the fields sorted
 * by name as k=v joined by '&', followed by "&key=" and the app key (set by ValvaviaSdk.initialize). Empty
 * values are left out of the signature. Returns the same map.
 */
public final class SignUtils {
    public static String appId;
    public static String appKey;

    public static void init(String appId, String appKey) {
        SignUtils.appId = appId;
        SignUtils.appKey = appKey;
    }

    public static Map<String, String> sign(Map<String, String> params) {
        params.put("app_id", String.valueOf(appId));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.remove("sign");
        params.put("sign", signature(params, appKey));
        return params;
    }

    public static String signature(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign") || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
