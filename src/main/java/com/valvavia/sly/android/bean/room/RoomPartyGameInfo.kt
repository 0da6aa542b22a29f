/*
 * Serializable game info for a party room, with a roomType check for voice rooms.
 */
package com.valvavia.sly.android.bean.room

import java.io.Serializable

data class RoomPartyGameInfo(
    var gameAssociatedType: Int = 0,
    var gameCode: String = "",
    var roomType: Int = 0,
) : Serializable {

    /**
     * True only for roomType 2, so the default of 0 counts as not a voice room.
     */
    fun isVoiceRoom() = roomType == 2
}
