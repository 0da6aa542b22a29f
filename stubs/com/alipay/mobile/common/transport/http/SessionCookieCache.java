// Stands in for the mPaaS transport's session cookie cache (here SessionCookieCache): the session
// cookies (name -> value) kept per host in memory; put replaces a host's set.
package com.alipay.mobile.common.transport.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionCookieCache {
    private static final Map<String, Map<String, String>> SESSIONS = new ConcurrentHashMap<>();

    public static void put(String key, Map<String, String> cookies) {
        SESSIONS.put(key, new LinkedHashMap<>(cookies));
    }

    public static Map<String, String> get(String key) {
        return SESSIONS.get(key);
    }
}
