package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.bean.UserSocietyAndGame
import com.valvavia.sly.android.listener.ActionClickListener

/** 游戏详情 */
class GameDetailClickListener(
    val game: UserSocietyAndGame,
    val activity: PersonMainActivity
) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        // Uses the online game's id, not the room or society entry.
        GameDetailActivity.start(activity, game.otherGameOnlineResult.gameId)
    }
}
