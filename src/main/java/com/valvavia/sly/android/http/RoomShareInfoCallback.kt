package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.flutter.FlutterVoiceRoomActivity
import com.valvavia.sly.android.thirdgame.sud.GoBangGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.CocosGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.SharkGameActivity

/**
 * The share link of a room, for the screen that shares it: loc is where it goes (the share
 * panel's position), roomType the kind of room, shareType the share the game asked for.
 */
class RoomShareInfoCallback(target: BaseView?, private val loc: Int, private val roomType: Int, private val shareType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, loc) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        when (target) {
            is SharkGameActivity -> target.onShareInfoResponse(response, loc, roomType)
            is GoBangGameActivity -> target.shareRoom(response, loc, roomType)
            is CocosGameActivity -> target.shareGame(response, loc, roomType, shareType)
            is FlutterVoiceRoomActivity -> target.updateShareWithRoomType(response, loc, roomType)
        }
    }
}
