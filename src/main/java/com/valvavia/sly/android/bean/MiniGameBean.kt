package com.valvavia.sly.android.bean

data class MiniGameBean(
    var startUrl: String = "",
    var mode: Int = 0,
    var gameId: Long = 0L,
    var logo: String = "",
    var serialNo: String = "",
    var id: Long = 0L,
    var shop: String = "",
    var cover: String? = null,
    var mini_game_cover: String? = null,
    var name: String? = null
)
