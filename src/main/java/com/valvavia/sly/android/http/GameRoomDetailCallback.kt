package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.thirdgame.sud.GoBangGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.CocosGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.SharkGameActivity

/** The detail of a game room (room, seats, game) for the game room screen that asked. */
class GameRoomDetailCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<GameRoomBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<GameRoomBean>?, target: BaseView?) {
        when (target) {
            is SharkGameActivity -> target.onRoomInfoResponse(response)
            is GoBangGameActivity -> target.onRoomResponse(response)
            is CocosGameActivity -> target.onGameRoomLoaded(response)
        }
    }
}
