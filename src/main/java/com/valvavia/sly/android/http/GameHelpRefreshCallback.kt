/*
 * Passes the room-status response, which may be null, unchanged to a GameHelp target's
 * handleRoomStatus; other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpRefreshCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is GameHelp) {
            target.handleRoomStatus(response)
        }
    }
}
