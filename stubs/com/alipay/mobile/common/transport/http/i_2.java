// Stands in for the mPaaS transport's session cookie cache (shortened name i_2): the session cookies
// (name -> value) kept per host in memory; g replaces a host's set.
package com.alipay.mobile.common.transport.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class i_2 {
    private static final Map<String, Map<String, String>> SESSIONS = new ConcurrentHashMap<>();

    public static void g(String key, Map<String, String> cookies) {
        SESSIONS.put(key, new LinkedHashMap<>(cookies));
    }

    public static Map<String, String> get(String key) {
        return SESSIONS.get(key);
    }
}
