/*
 * Discards the response and, on success, calls refreshStartGame on BaseStartGameActivity. Any
 * other target type, or null, is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameRefreshHandler(
    callbackTarget: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? BaseStartGameActivity)?.refreshStartGame()
    }
}
