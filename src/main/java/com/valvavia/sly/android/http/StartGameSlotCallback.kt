/*
 * On success, tells a BaseStartGameActivity which slot the request was for; the slot is fixed at
 * construction. The response body is not read and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameSlotCallback(target: CallbackTarget, requestCode: Int, private val slot: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is BaseStartGameActivity) {
            target.onSlotResult(slot)
        }
    }
}
