/*
 * Forwards the start-game result to BaseStartGameActivity with the request id, so the activity can
 * tell which request it answers. Failures are left to ErrorAwareCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameCallback7(target: CallbackTarget, private val requestId: Int) :
    ErrorAwareCallback<ResponseItem<JsonObject>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is BaseStartGameActivity) {
            target.onStartGameResult(item, requestId)
        }
    }
}
