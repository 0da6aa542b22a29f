/*
 * Passes a game help JSON response to a GameHelp target, then asks the float ball manager for a
 * forced throttled request.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpJsonCallback(
    target: CallbackTarget,
    requestId: Int,
) : JsonResponseCallback<ResponseItem<JsonObject?>>(target, requestId) {

    override fun onSuccess(response: ResponseItem<JsonObject?>, callbackTarget: CallbackTarget?) {
        if (callbackTarget is GameHelp) {
            callbackTarget.updateConfirmStart(response)
        }
        // Runs for every successful response, including when the target is not a GameHelp and the
        // update above is skipped.
        GameFloatBallManager.getInstance().requestThrottled(force = true)
    }
}
