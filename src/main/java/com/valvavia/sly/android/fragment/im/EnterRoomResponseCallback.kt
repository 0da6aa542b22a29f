/*
 * Chooses how to enter a room from a status response: with no response or no data it joins at
 * once; otherwise it shows the exit dialog with an enter action that fits the flags.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.home.RoomSelfOnlineBean
import com.valvavia.sly.android.http.ResponseItem

class EnterRoomResponseCallback(
    private val fragment: P2PChatFragment,
    private val roomId: String
) : (ResponseItem<RoomSelfOnlineBean>?) -> Unit {

    override fun invoke(responseItem: ResponseItem<RoomSelfOnlineBean>?) {
        val data = responseItem?.data
        if (data == null) {
            (fragment.activity as? BaseActivity)?.joinRoom("32", roomId)
            return
        }
        // The playing-game flag is checked first, so it wins when both flags are set; if neither
        // is set, nothing happens.
        if (data.isPlayingGame) {
            fragment.showExitRoomDialog(true, PlayingGameEnterAction(fragment = fragment, roomId = roomId))
        } else if (data.isRoom) {
            fragment.showExitRoomDialog(false, RoomEnterAction(fragment = fragment, roomId = roomId))
        }
    }
}
