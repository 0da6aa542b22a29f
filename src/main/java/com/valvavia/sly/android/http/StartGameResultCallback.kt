/*
 * Forwards a start game JSON result to BaseStartGameActivity without the request type; other
 * targets ignore it, and this class adds no failure handling.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

import app.base.BaseView

class StartGameResultCallback(
    target: BaseView,
    type: Int
) : BaseHttpCallback<ResponseItem<JsonObject>>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseStartGameActivity) {
            target.onStartGameResult(item)
        }
    }
}
