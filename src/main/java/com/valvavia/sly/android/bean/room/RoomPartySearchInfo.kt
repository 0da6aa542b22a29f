/*
 * Serializable search result describing one party room and its game; it applies the same
 * voice-room rule as RoomPartyGameInfo.
 */
package com.valvavia.sly.android.bean.room

import java.io.Serializable

data class RoomPartySearchInfo(
    var gameAssociatedType: Int = 0,
    var gameCode: String = "", //游戏code
    var gameId: Long = 0, //游戏Id
    var roomId: String = "",
    var roomNo: String = "", //房间号
    var roomSerial: String = "",
    var roomType: Int = 0,
) : Serializable {

    /**
     * Any roomType other than 2, including the default 0, returns false.
     */
    fun isVoiceRoom() = roomType == 2
}
