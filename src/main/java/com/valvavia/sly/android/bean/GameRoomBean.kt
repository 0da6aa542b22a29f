package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

data class GameRoomBean(
    var room: RoomInfoBean? = null,
    var game: Game? = null,
    var tempHownerId: Long = 0L
) : java.io.Serializable {
    data class Game(
        var id: Long = 0L,
        var name: String? = null,
        var gameCode: String? = null,
        var associatedType: Int? = null,
        var image: String? = null,
        var logo: String? = null
    ) : java.io.Serializable

    /** The room: its ids, owner, mode, name, welcome text, encoded password and display flags. */
    class RoomInfoBean : java.io.Serializable {
        var ddRid: String? = null
        var roomSerial: String? = null
        var userId: Long = 0L
        var mode: String? = null
        var roomName: String? = null
        var welcomeMsg: String? = null
        var password: String? = null
        /** When the room was opened, "yyyy-MM-dd HH:mm:ss". */
        var openTime: String? = null
        var type: Int = 0
        var gameId: Long? = null

        @SerializedName("isShow")
        var show: Int = 1

        @SerializedName("isShowCoverImg")
        var showCoverImg: Int = 0

        fun isShow(): Int = show

        fun isShowCoverImg(): Int = showCoverImg

        /** The room's notice. */
        var announcement: String? = null

        /** The layout of the room's mike seats. */
        var mikeStyle: Int? = null

        /** The serial of the room's current round of its game. */
        var serialNo: String? = null
    }

    /** The user's fans card of this room and its level, as last reported by the room. */
    var fansCard: String? = null
    var level: Int = 0

    /** How many seated players must be ready before a round starts. */
    var minReadyCount: Int = 0
}
