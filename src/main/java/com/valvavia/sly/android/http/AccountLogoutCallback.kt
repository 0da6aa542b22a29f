/*
 * Forwards the response item, unchanged, to the logout screen that issued the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MineAccountLoguotActivity

class AccountLogoutCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    /**
     * The unconditional cast throws unless the target is that screen.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as MineAccountLoguotActivity).onSendCodeSuccess(response)
    }
}
