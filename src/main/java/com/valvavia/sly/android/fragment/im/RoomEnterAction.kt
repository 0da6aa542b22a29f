/*
 * Calls exitRoom with an action that joins the given room; used when the user is already in a
 * room.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.http.HttpUtilV2

class RoomEnterAction(
    private val fragment: P2PChatFragment,
    private val roomId: String
) : () -> Unit {

    override fun invoke() {
        HttpUtilV2.instance.exitRoom(fragment, RoomOpenAction(fragment, roomId))
    }
}
