package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.thirdgame.sud.GoBangGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.SharkGameActivity

/** The game room was left: its screen closes. */
class QuitGameRoomCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        when (target) {
            is SharkGameActivity -> target.onQuitRoomSuccess()
            is GoBangGameActivity -> target.finish()
        }
    }
}
