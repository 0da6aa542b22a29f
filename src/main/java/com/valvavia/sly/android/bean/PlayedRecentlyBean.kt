package com.valvavia.sly.android.bean

data class PlayedRecentlyBean(
    var image: String = "",
    var name: String = "",
    var status: Int = 0,
    var memberType: Int = 0,
    var logo: String = "",
    var data: List<Any> = emptyList()
)
