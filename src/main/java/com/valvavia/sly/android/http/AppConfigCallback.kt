/*
 * Saves a remote configuration response to local storage and, on the main screen, applies part of
 * it at once. The success handler reads four optional sections from the response data. Each
 * section is handled only when its key is present, so a missing section leaves its stored values
 * as they were. The union section is saved as raw JSON, applied through AppUtil and then forwarded
 * to MainActivity. The common section is split into single keys across SharedPreferences and the
 * disk cache, and the other two sections are saved whole as JSON text.
 */
package com.valvavia.sly.android.http

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.base.BaseView

class AppConfigCallback(target: BaseView, requestType: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestType) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // A null response or null data returns at once and writes nothing.
        val data = response?.data ?: return
        if (data.has("android_union_config")) {
            val unionConfig = data.getAsJsonObject("android_union_config")
            // The config is saved first, so AppUtil.applyRemoteConfig and the MainActivity calls
            // run with the new value already stored.
            SharedPreferenceUtil.setAndroidUnionConfig(unionConfig.toString())
            AppUtil.applyRemoteConfig()
            // Any other target only gets the config stored and applied.
            if(target is MainActivity){
                target.delayedInitPreload()
                // A missing key here gives null, which is passed on unchanged.
                target.applyGrayscale(unionConfig.get("main_act_gray")?.asString)
                target.updatePrivacyInfo(unionConfig.get("privacy_agreement_version")?.asString)
            }
        }
        if (data.has("common_config")) {
            val commonConfig = data.getAsJsonObject("common_config")
            SPStaticUtils.put(
                "support_platform",
                commonConfig.get("support_platform")?.asString
            )
            // Both protocol texts go through AppUtil.adaptAppName before storing; a missing key
            // skips that call and null is passed to put.
            SPStaticUtils.put(
                "bind_steam_protocol",
                commonConfig.get("bind_steam_protocol")?.asString?.let {
                    AppUtil.adaptAppName(it)
                }
            )
            SPStaticUtils.put(
                "number_assistant_protocol",
                commonConfig.get("number_assistant_protocol")?.asString?.let {
                    AppUtil.adaptAppName(it)
                }
            )
            // Values that are neither arrays nor primitives are stored as an empty string
            CacheDiskStaticUtils.put(
                "room_manager_limit",
                commonConfig.get("room_manager_limit")?.let { JsonTextUtils.getString(it, "") }
            )
            CacheDiskStaticUtils.put(
                "room_user_list_explanation",
                commonConfig.get("room_user_list_explanation")?.let { JsonTextUtils.getString(it, "") }
            )
            // This entry and the next use CacheDiskUtils.getInstance() rather than
            // CacheDiskStaticUtils; each key in this section must be read back from the store it
            // is written to.
            CacheDiskUtils.getInstance().put(
                "member_expire",
                commonConfig.get("member_expire")?.let { JsonTextUtils.getString(it, "") }
            )
            CacheDiskUtils.getInstance().put(
                "mini_game_real_name",
                commonConfig.get("mini_game_real_name")?.let { JsonTextUtils.getString(it, "") }
            )
            CacheDiskStaticUtils.put(
                "game_start_guide_max_delay",
                commonConfig.get("game_start_guide_max_delay")?.let { JsonTextUtils.getString(it, "") }
            )
            CacheDiskStaticUtils.put(
                "show_game_start_guide",
                commonConfig.get("show_game_start_guide")?.let { JsonTextUtils.getString(it, "") }
            )
            // From here on, keys go to SharedPreferences as the string from
            // JsonTextUtils.getString, or as null when the key is absent.
            SPStaticUtils.put("room_follow_guide_duration", commonConfig.get("room_follow_guide_duration")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("emoji_face_host", commonConfig.get("emoji_face_host")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("nim_error_code_map", commonConfig.get("nim_error_code_map")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("room_gift_red_packets_image_url", commonConfig.get("room_gift_red_packets_image_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("room_gift_red_packets_index", commonConfig.get("room_gift_red_packets_index")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("pk_game_total_blood", commonConfig.get("pk_game_total_blood")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("internet_number_url", commonConfig.get("internet_number_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("upload_cover_max_num", commonConfig.get("upload_cover_max_num")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("draw_guess_topic_id", commonConfig.get("draw_guess_topic_id")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("care_shark_web_url", commonConfig.get("care_shark_web_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("bomb_duck_web_url", commonConfig.get("bomb_duck_web_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("draw_and_guess_web_url", commonConfig.get("draw_and_guess_web_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("secret_painter_web_url", commonConfig.get("secret_painter_web_url")?.let { JsonTextUtils.getString(it, "") })
            SPStaticUtils.put("liars_bar_web_url", commonConfig.get("liars_bar_web_url")?.let { JsonTextUtils.getString(it, "") })
            // The switch is true unless point_switch reads as exactly 1. An absent key gives null,
            // and null != 1 is true; 0 or 2 gives true; only 1 gives false. JsonTextUtils.getInt
            // is given 0 as its fallback.
            SharedPreferenceUtil.setPointSwitch(
                commonConfig.get("point_switch")?.let {
                    JsonTextUtils.getInt(it, 0)
                } != 1
            )
        }
        // The section is saved as the whole object's JSON text, with no field parsing; the
        // recommend label section below is handled the same way.
        if (data.has("join_qq_group")) {
            val qqConfig = data.getAsJsonObject("join_qq_group")
            SharedPreferenceUtil.setJoinQqGroup(qqConfig.toString())
        }
        if (data.has("vb_recommend_label")) {
            val jsonObject = data.getAsJsonObject("vb_recommend_label")
            SPStaticUtils.put("vb_recommend_label", jsonObject.toString())
        }

    }
}
