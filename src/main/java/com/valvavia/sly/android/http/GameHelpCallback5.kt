/*
 * Forwards a JSON response to GameHelp together with the request code stored at construction, so
 * one handler can tell several requests apart. Other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback5(
    target: CallbackTarget?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>,
        target: CallbackTarget?
    ) {
        if (target is GameHelp) {
            target.handleHookInfo(response, requestCode)
        }
    }
}
