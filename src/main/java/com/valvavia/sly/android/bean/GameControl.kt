package com.valvavia.sly.android.bean

data class GameControl(
    var avatar: String = "",
    var mode: Int = 0,
    var type: Int = 0,
    var nickname: String = "",
    var isSelected: Boolean = false,
    var userId: Long = 0L
)
