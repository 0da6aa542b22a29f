package com.valvavia.sly.android.bean

data class ConnectDetail(
    var gameId: Long = 0L,
    var id: Long = 0L,
    var connectInfo: String = "",
    var supplier: Int = 0,
    var gameName: String = "",
    var bigImageUrl: String = "",
    var zoneId: Long = 0L
)
