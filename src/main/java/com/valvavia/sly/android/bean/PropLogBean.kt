package com.valvavia.sly.android.bean

data class PropLogBean(
    var avatar: String = "",
    var userId: Long = 0L,
    var logo: String = "",
    var num: Int = 0,
    var nickname: String? = null
)
