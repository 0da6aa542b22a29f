package com.valvavia.sly.android.bean

data class GameRoomBean(
    var room: String = "",
    var game: Game? = null,
    var tempHownerId: Long = 0L
) {
    data class Game(var id: Long = 0L, var name: String? = null)
}
