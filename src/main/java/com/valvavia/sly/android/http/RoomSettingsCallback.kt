/*
 * On success, this code copies a set of settings from the response's JSON object into local
 * storage. Each value is turned into a string, or null, by one shared rule. Some keys go to
 * SharedPreferences through SPStaticUtils and the rest go to the disk cache. After storing, the
 * same raw response is forwarded to a GameManager target, along with the request type and the
 * Bundle given at construction. The keys are independent of each other, so their order does not
 * matter.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.util.AppUtil

/**
 * extras are not read here. They are kept only so they can reach GameManager.onMiniGameResult
 * unchanged.
 */
class RoomSettingsCallback(target: CallbackTarget?, private val type: Int, private val extras: Bundle?) : JsonResponseCallback<ResponseItem<JsonObject?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, target: CallbackTarget?) {
        // A null item or null data skips all storage, but the GameManager call at the end still
        // runs.
        if (null != item) {
            val jsonObject = item.data
            // Each key has its own null check and try/catch. A missing or malformed value under
            // one key therefore never stops the keys after it from being stored.
            if (null != jsonObject) {
                // The first three keys go through stringOf, which follows the same value rules as
                // the keys below.
                var jsonElement = jsonObject["support_platform"]
                SPStaticUtils.put("support_platform", stringOf(jsonElement))

                jsonElement = jsonObject["bind_steam_protocol"]
                val url = stringOf(jsonElement)
                // adaptAppName runs only on a non-null string. An empty string produced by
                // stringOf still passes through it, while null is stored as null.
                SPStaticUtils.put("bind_steam_protocol", if (url == null) null else AppUtil.adaptAppName(url))

                jsonElement = jsonObject["number_assistant_protocol"]
                val link = stringOf(jsonElement)
                SPStaticUtils.put("number_assistant_protocol", if (link == null) null else AppUtil.adaptAppName(link))

                jsonElement = jsonObject["room_manager_limit"]
                // Unlike the first three keys, this value goes to the disk cache instead of
                // SharedPreferences.
                CacheDiskStaticUtils.put("room_manager_limit", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["room_user_list_explanation"]
                CacheDiskStaticUtils.put("room_user_list_explanation", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["member_expire"]
                // These two keys go through CacheDiskUtils.getInstance().I rather than CacheDiskStaticUtils.put or SPStaticUtils.put. The value
                // rules are the same.
                CacheDiskUtils.getInstance().put("member_expire", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["mini_game_real_name"]
                CacheDiskUtils.getInstance().put("mini_game_real_name", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })


                // These two keys go back to CacheDiskStaticUtils, like room_manager_limit and
                // room_user_list_explanation.
                jsonElement = jsonObject["game_start_guide_max_delay"]
                CacheDiskStaticUtils.put("game_start_guide_max_delay", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["show_game_start_guide"]
                CacheDiskStaticUtils.put("show_game_start_guide", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                // From this key to the end of the block, every value is stored in
                // SharedPreferences through SPStaticUtils.
                jsonElement = jsonObject["room_follow_guide_duration"]
                SPStaticUtils.put("room_follow_guide_duration", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["emoji_face_host"]
                SPStaticUtils.put("emoji_face_host", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["nim_error_code_map"]
                SPStaticUtils.put("nim_error_code_map", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["room_gift_red_packets_image_url"]
                SPStaticUtils.put("room_gift_red_packets_image_url", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["room_gift_red_packets_index"]
                SPStaticUtils.put("room_gift_red_packets_index", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["pk_game_total_blood"]
                SPStaticUtils.put("pk_game_total_blood", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["internet_number_url"]
                SPStaticUtils.put("internet_number_url", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })

                jsonElement = jsonObject["upload_cover_max_num"]
                SPStaticUtils.put("upload_cover_max_num", if (null == jsonElement) null else if (jsonElement.isJsonArray || jsonElement.isJsonPrimitive) try {
                    jsonElement.asString
                } catch (ignore: Exception) {
                    ""
                } else {
                    ""
                })
            }
        }
        // This runs whether or not anything was stored, so GameManager also receives a null item
        // or an item with null data.
        if (target is GameManager) {
            target.onMiniGameResult(item, type, extras)
        }
    }

    /**
     * Gson's JsonObject.get returns null only for an absent key, so a missing key maps to null. An
     * explicit JSON null is a JsonNull, which is neither array nor primitive, so it maps to "". A
     * primitive gives its text, e.g. 5 gives "5". A one-element array gives that element's string,
     * e.g. ["a"] gives "a". A longer or empty array makes asString throw, which is caught and
     * gives "". An object also gives "".
     */
    private fun stringOf(e: JsonElement?): String? = if (null == e) null else if (e.isJsonArray || e.isJsonPrimitive) try {
        e.asString
    } catch (ignore: Exception) {
        ""
    } else {
        ""
    }
}
