package com.valvavia.sly.android.bean

data class PlayedRecentlyBean(
    var id: Long = 0L,
    var image: String = "",
    var name: String = "",
    var status: Int = 0,
    var memberType: String? = null,
    var logo: String = "",
    var data: List<Any> = emptyList()
)
