/*
 * When the finish request succeeds, makes a GameHelp target refresh its game state; the response
 * body is not read and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpFinishCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is GameHelp) {
            target.refreshGameState()
        }
    }
}
