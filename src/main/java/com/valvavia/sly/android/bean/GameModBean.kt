package com.valvavia.sly.android.bean

data class GameModBean(
    var total: Int = 0,
    var rows: List<Any> = emptyList(),
    var id: String = ""
)
