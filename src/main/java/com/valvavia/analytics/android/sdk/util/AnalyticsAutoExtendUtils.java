package com.valvavia.analytics.android.sdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Extra fields added to every record; this app sets none.
 */
public class AnalyticsAutoExtendUtils {
    private static final JsonObject autoExtend = new JsonObject();

    public static synchronized boolean hasAutoExtend() {
        return autoExtend.size() > 0;
    }

    /**
     * The record's JSON with the extra fields added; a field the record has keeps its own value.
     */
    public static synchronized Object appendAutoExtend(Gson gson, String recordJson) {
        JsonObject record = gson.fromJson(recordJson, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : autoExtend.entrySet()) {
            if (!record.has(entry.getKey())) {
                record.add(entry.getKey(), entry.getValue());
            }
        }
        return record;
    }

    private AnalyticsAutoExtendUtils() {
    }
}
