package com.valvavia.sly.android.bean.society

data class SocietyHotGameBean(
    var gameLogo: String = "",
    var gameName: String = "",
    var playCount: Int = 0,
    var avatars: List<String>? = null,
    var playTime: Long = 0L,
    var memberType: String? = null,
    var gameId: Long = 0L
)
