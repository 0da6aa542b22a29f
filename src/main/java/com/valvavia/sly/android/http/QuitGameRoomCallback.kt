package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.thirdgame.sud.GoBangGameActivity
import contract.RoomPageContract

/** The game room was left: its screen closes. */
class QuitGameRoomCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        when (target) {
            is GoBangGameActivity -> target.finish()
            is RoomPageContract -> target.onQuitRoomSuccess()
        }
    }
}
