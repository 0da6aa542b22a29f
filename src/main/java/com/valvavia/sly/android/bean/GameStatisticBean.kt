package com.valvavia.sly.android.bean

data class GameStatisticBean(
    var rooms: String = "",
    var societies: String = "",
    var posts: String = ""
)
