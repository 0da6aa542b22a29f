package com.valvavia.sly.android.bean.room

/**
 * A user's state in a room; the flags are 1 (yes) or 0 (no). isExistBlacklist and isExistMike
 * tell whether the user is on the room's blacklist and on a seat; requestUser is the asking user
 * (whether they manage the room).
 */
data class RoomUserStatusBean(
    var isOnline: Int = 0,
    var userId: Long = 0L,
    var isBanVoice: Int = 0,
    var isBanMsg: Int = 0,
    var isControl: Int = 0,
    var isExistBlacklist: Int = 0,
    var isExistMike: Int = 0,
    var requestUser: RequestUser? = null
) : java.io.Serializable {

    data class RequestUser(var isManager: Int = 0) : java.io.Serializable
}
