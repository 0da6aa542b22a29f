/*
 * Forwards a JSON status response to one of two activity kinds, each with its own handler; other
 * targets get nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity

class BaseActivityStatusCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // The first matching branch wins, so a target that is both a BaseActivity and a
        // BaseStartGameActivity goes to onLoginSuccessAlt.
        when (target) {
            is BaseActivity -> target.onLoginSuccessAlt(item)
            is BaseStartGameActivity -> target.handleStatusResponse(item)
        }
    }
}
