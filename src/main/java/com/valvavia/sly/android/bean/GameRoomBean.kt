package com.valvavia.sly.android.bean

data class GameRoomBean(
    var room: String = "",
    var game: Any? = null, /*?? id */
    var tempHownerId: Long = 0L
)
