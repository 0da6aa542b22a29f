package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.bean.UserSocietyAndGame
import com.valvavia.sly.android.listener.ActionClickListener

/** 进入房间 */
class GameRoomClickListener(
    val game: UserSocietyAndGame,
    val activity: PersonMainActivity
) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        // The first argument is always the string "2"; the room id comes from ddRid.
        activity.joinRoom("2", game.otherGameRoomResult.ddRid)
    }
}
