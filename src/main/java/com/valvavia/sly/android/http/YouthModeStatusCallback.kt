/*
 * Stores the youth mode status returned by the server and broadcasts a refresh for
 * YouthModelActivity. It then lets the requesting settings screen or main screen react.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineSettingListActivity
import com.valvavia.sly.android.activity.YouthModelActivity
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

/**
 * 获取当前青少年模式的状态 回调
 */
class YouthModeStatusCallback(
    target: CallbackTarget?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(
        item: ResponseItem<JsonObject>?,
        target: CallbackTarget?
    ) {
        // A missing response, data object or status field stores 0.
        SharedPreferenceUtil.setYouthModeStatus(item?.data?.get("status")?.asInt ?: 0)
        // The status is saved before the event is posted, so receivers that read the preference
        // see the new value.
        EventBus.getDefault().post(RefreshUIEvent(YouthModelActivity::class.java))
        // The settings screen refreshes its switch, while MainActivity gets the request code to
        // decide on its launch dialog.
        if (target is MineSettingListActivity) {
            target.refreshYouthModeStatus(true)
        } else if (target is MainActivity) {
            target.showLaunchDialog(requestCode)
        }
    }
}
