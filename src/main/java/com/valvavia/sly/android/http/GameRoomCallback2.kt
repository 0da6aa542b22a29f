/*
 * Spreads a game room response to whichever room screen made the request. Each screen has its own
 * handler, and only the room activity also receives the index.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.RoomChatFragment
import com.valvavia.sly.android.fragment.RoomSettingFragment

class GameRoomCallback2(
    baseView: BaseView?,
    private val index: Int
) : JsonResponseCallback<ResponseItem<GameRoomBean>>(baseView, index) {

    /**
     * The response is non-null here. A when takes only its first matching branch, so a view
     * matching an earlier branch never reaches a later one.
     */
    override fun onSuccess(response: ResponseItem<GameRoomBean>, baseView: BaseView?) {
        when(baseView) {
            is GameDetailActivity -> {
                // the game detail page needs no update
            }

            is BaseRoomActivity -> {
                baseView.updateRoomInfo(response, index)
            }

            is RoomSettingFragment -> {
                baseView.onRoomDetailResponse(response)
            }

            is RoomEditPopup -> {
                baseView.bindRoomInfo(response)
            }

            is RoomChatFragment -> {
                baseView.startLiveTimer(response)
            }
        }
    }
}
