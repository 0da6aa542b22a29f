/*
 * Forwards a start-game JSON response to BaseStartGameActivity with the constant 1 and the sceneId
 * supplied at construction. Other targets are skipped.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameJsonHandler(
    callbackTarget: CallbackTarget?,
    tag: Int,
    val sceneId: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? BaseStartGameActivity)?.handleStartGameJson(response, 1, sceneId)
    }
}
