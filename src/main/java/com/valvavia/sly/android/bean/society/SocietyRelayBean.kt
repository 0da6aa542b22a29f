package com.valvavia.sly.android.bean.society

data class SocietyRelayBean(
    var avatar: String = "",
    var userId: Long = 0L,
    var gameName: String = "",
    var type: Int = 0,
    var gameMode: Int = 0,
    var nickname: String? = null,
    var ddRid: String? = null
)
