package com.valvavia.sly.android.bean

data class GameUpdateBean(
    var image: String = "",
    var name: String = ""
)
