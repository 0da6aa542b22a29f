// Stand-in for utilcode's JsonUtils on org.json.
package com.blankj.utilcode.util;

import org.json.JSONObject;

public class JsonUtils {
    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String json, String key) {
        return getString(json, key, null);
    }

    public static String getString(String json, String key, String defaultValue) {
        JSONObject o = parse(json);
        return o == null || !o.has(key) ? defaultValue : o.optString(key, defaultValue);
    }

    public static int getInt(String json, String key) {
        JSONObject o = parse(json);
        return o == null ? -1 : o.optInt(key, -1);
    }
}
