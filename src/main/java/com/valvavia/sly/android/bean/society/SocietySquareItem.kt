package com.valvavia.sly.android.bean.society

data class SocietySquareItem(
    var recommendIcon: List<Any> = emptyList(),
    var name: String = "",
    var showAvatar: Boolean = false,
    var level: Int = 0,
    var nameplate: String = "",
    var avatar: String = "",
    var createUser: String = "",
    var memberCount: Int = 0,
    var recentlyOnline: Boolean = false,
    var weeklyActiveVal: String = "",
    var girlNum: Int = 0,
    var boyNum: Int = 0,
    var categories: List<Any> = emptyList(),
    var introduction: List<Any> = emptyList()
)
