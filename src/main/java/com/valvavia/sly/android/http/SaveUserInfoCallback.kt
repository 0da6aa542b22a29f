/*
 * After a save succeeds, caches the returned data as JSON in shared preferences as the real-name
 * task detail. It then asks the popup or settings screen that made the request to refresh.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MineSettingListActivity
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.util.SharedPreferenceUtil

class SaveUserInfoCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<JsonObject?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject?>?, callbackTarget: CallbackTarget?) {
        // A null item skips both the cache write and the screen call.
        if (item != null) {
            // Null data stores an empty string instead of serializing null.
            if (item.data == null) {
                SharedPreferenceUtil.setRealNameTaskDetail("")
            } else {
                val json = GsonUtils.toJson(item.data)
                SharedPreferenceUtil.setRealNameTaskDetail(json)
            }
            // Runs after the write, so a target that reads the preference sees the new value.
            when (callbackTarget) {
                is RealNameAuthPopup -> callbackTarget.showRewardHint()
                is MineSettingListActivity -> callbackTarget.refreshRealNameState()
            }
        }
    }

}
