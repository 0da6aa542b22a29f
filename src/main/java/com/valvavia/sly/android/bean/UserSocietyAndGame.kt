package com.valvavia.sly.android.bean

data class UserSocietyAndGame(
    var otherGameOnlineResult: OtherGameOnlineResult? = null,
    var otherGameRoomResult: OtherGameRoomResult? = null,
    var otherSocietyResult: OtherSocietyResult? = null
)
