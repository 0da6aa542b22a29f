package com.valvavia.sly.android.bean.room

/** A user's state in a room; the flags are 1 (yes) or 0 (no). */
data class RoomUserStatusBean(
    var isOnline: Int = 0,
    var userId: Long = 0L,
    var isBanVoice: Int = 0,
    var isBanMsg: Int = 0,
    var isControl: Int = 0
) : java.io.Serializable
