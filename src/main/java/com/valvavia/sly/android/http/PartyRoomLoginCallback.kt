package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.thirdgame.valvavia.PartyRoomDetailActivity

/** The room a party game's detail page made (matched is false) or matched the user into. */
class PartyRoomLoginCallback(target: BaseView?, requestCode: Int, private val matched: Boolean) :
    JsonResponseCallback<ResponseItem<RoomLoginInfo?>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<RoomLoginInfo?>?, target: BaseView?) {
        if (target !is PartyRoomDetailActivity) return
        if (matched) target.onRoomLoginChecked(response) else target.onRoomLoginSuccess(response)
    }
}
