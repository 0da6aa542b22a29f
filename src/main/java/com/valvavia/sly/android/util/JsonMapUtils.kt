/*
 * Parses a JSON object string into a HashMap in which only the top-level keys are split out, and
 * each value stays a Gson JsonElement rather than being turned into nested maps, lists or numbers.
 */
package com.valvavia.sly.android.util

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken

class JsonMapUtils {
    companion object {
        @JvmStatic
        fun parseMap(s: String?): HashMap<String, Any>? {
            // 只拆分顶层字段，各字段的值保留为 JsonElement
            val gson = GsonBuilder()
                    .registerTypeAdapter(
                        object : TypeToken<HashMap<String, Any>>() {}.type,
                        JsonDeserializer<HashMap<String, Any>> { json, _, _ ->
                            val map = HashMap<String, Any>()
                            for ((key, value) in json.asJsonObject.entrySet()) {
                                map[key] = value
                            }
                            map
                        }
                    )
                    .create()
            // Null or empty input returns a new empty map without calling Gson; otherwise the
            // registered deserializer copies each top-level entry as is.
            return if(TextUtils.isEmpty(s)) HashMap() else gson.fromJson(s, object : TypeToken<HashMap<String, Any>>() {}.type)
        }
    }
}
