/*
 * Forwards room message events to the activity; only the seat handler receives the seat number,
 * while onMsgAction ignores its seat.
 */
package com.valvavia.sly.android.activity.room

import app.listener.RoomMsgActionListener

class RoomMessageListener(private val activity: BaseRoomActivity) : RoomMsgActionListener() {

    override fun onSeatAction(seat : Long) {
        activity.handleSeatAction(seat)
    }

    override fun onMsgAction(seat : Long) {
        activity.handleMsgAction()
    }
}
