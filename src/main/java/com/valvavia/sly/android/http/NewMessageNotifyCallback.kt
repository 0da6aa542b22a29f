/*
 * Stores the new message notify settings in shared preferences as JSON, then gives the response to
 * whichever of four screens is the target. Two handlers also receive the request type.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineNewMessageNofity
import com.valvavia.sly.android.activity.StrangerMessageSettingActivity
import com.valvavia.sly.android.activity.room.RoomSpecialEffectSettingActivity
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.util.SharedPreferenceUtil

class NewMessageNotifyCallback(target: BaseView, private val requestType: Int) :
    JsonResponseCallback<ResponseItem<NewMessageNotifyBean>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<NewMessageNotifyBean>?, target: BaseView?) {
        // A null response yields a null bean, and the save below still runs.
        val bean = response?.data
        // Saving happens before dispatch and regardless of target type, so preferences reflect the
        // latest response even when no screen handles it.
        SharedPreferenceUtil.setNewMessageNotify(
            GsonUtils.toJson(
                bean
            )
        )
        if (target is MineNewMessageNofity) {
            target.applySettings(response, requestType)
        } else if (target is MainActivity) {
            target.handleNewMessageNotify(response)
        } else if (target is RoomSpecialEffectSettingActivity) {
            target.onSettingsLoaded(response)
        } else if (target is StrangerMessageSettingActivity) {
            target.onNewMessageNotifyResult(response, requestType)
        }
    }
}
