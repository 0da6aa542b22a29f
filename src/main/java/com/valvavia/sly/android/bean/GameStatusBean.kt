package com.valvavia.sly.android.bean

data class GameStatusBean(
    var hasGameOnline: Boolean = false,
    var id: Long = 0L,
    var gameId: Long = 0L,
    var status: Int = 0,
    var connectCountdown: String = "",
    var gameName: String = "",
    var acid: String = "",
    var serial: String = "",
    var token: String = "",
    var isFast: Int = 0,
    var clientType: String = "",
    var ddRid: String = ""
)
