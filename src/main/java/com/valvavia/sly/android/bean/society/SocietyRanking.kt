package com.valvavia.sly.android.bean.society

data class SocietyRanking(
    var showAvatar: Boolean = false,
    var level: String = "",
    var nameplate: List<Any> = emptyList(),
    var name: String = "",
    var memberCount: Int = 0,
    var memberLimit: String = "",
    var userProfile: UserProfile? = null,
    var activeVal: Int = 0,
    var societyNo: String = "",
    var data: MySocietyBean? = null,
    var categories: List<Any> = emptyList(),
    var sort: Int = 0
)
