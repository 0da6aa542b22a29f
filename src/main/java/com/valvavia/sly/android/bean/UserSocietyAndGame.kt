package com.valvavia.sly.android.bean

data class UserSocietyAndGame(
    var otherGameOnlineResult: OtherGameOnlineResult? = null,
    var otherGameRoomResult: OtherGameRoomResult? = null,
    var otherSocietyResult: OtherSocietyResult? = null,
    var controls: String = "",
    var id: Long = 0L,
    var image: String = "",
    var name: String = "",
    var logo: String = "",
    var associatedType: Int = 0,
    var gameCode: String = "",
    var status: Int = 0,
    var tags: String = "",
    var image_vertical: String = ""
)
