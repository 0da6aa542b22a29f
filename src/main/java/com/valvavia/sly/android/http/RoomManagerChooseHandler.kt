/*
 * Returns the result of choosing a room manager to either a start-game activity or the manager
 * choose popup, together with the roomId given at construction.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.dialog.room.RoomManagerChoosePopup

/**
 * No tag is passed to the base constructor; the roomId is carried separately instead.
 */
class RoomManagerChooseHandler(
    callbackTarget: CallbackTarget?,
    val roomId: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget) {

    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        when (callbackTarget) {
            is BaseStartGameActivity -> callbackTarget.onRoomManagerChoose(response, roomId)
            is RoomManagerChoosePopup -> callbackTarget.onManagerAddResult(response, roomId)
        }
    }

}
