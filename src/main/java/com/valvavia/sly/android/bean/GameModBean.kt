package com.valvavia.sly.android.bean

data class GameModBean(
    var total: Int = 0,
    var data: MutableList<GameMod>? = null,
    var id: String = ""
)
