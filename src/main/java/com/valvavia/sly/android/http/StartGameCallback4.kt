/*
 * Forwards a start-game response to the start-game activity, together with the index and request
 * code fixed at construction, so the activity can match the reply to its request. It is built on
 * ErrorAwareCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameCallback4(
    callbackTarget: CallbackTarget,
    private val requestCode: Int,
    private val index: Int
) : ErrorAwareCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is BaseStartGameActivity) {
            callbackTarget.onStartGameResponse(response, index, requestCode)
        }
    }

}
