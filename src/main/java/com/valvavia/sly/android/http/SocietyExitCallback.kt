/*
 * Finishes leaving a society from the club settings screen. It broadcasts the exit, asks for user
 * info to refresh, shows a success tip and closes the screen; any other view ignores the response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.event.DissolveOrExitSocietyEvent
import com.valvavia.sly.android.event.RefreshUserInfo
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

class SocietyExitCallback(
    baseView: BaseView?,
    requestCode: Int,
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        when (baseView) {
            is ClubSettingActivity -> {
                // Both events are posted before finish() so listeners receive them while this
                // screen is still alive.
                EventBus.getDefault().post(
                    DissolveOrExitSocietyEvent(
                        SocietyChatFragment::class.java, 2
                    )
                )
                EventBus.getDefault().post(RefreshUserInfo())
                ToastHelper.showSuccessTip("退出社团成功")
                baseView.finish()
            }
        }
    }
}
