package com.valvavia.sly.android.bean.room

data class RoomUserStatusBean(
    var isOnline: Boolean = false,
    var userId: Long = 0L,
    var isBanVoice: Boolean = false,
    var isBanMsg: Boolean = false
)
