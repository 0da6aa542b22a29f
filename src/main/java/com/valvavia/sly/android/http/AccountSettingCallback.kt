/*
 * Forwards the response item, unchanged, to the account setting screen's unbind handler.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MineAccountSettingActivity

class AccountSettingCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    /**
     * The unconditional cast throws unless the target is that screen.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as MineAccountSettingActivity).onUnbindSuccess(response)
    }
}
