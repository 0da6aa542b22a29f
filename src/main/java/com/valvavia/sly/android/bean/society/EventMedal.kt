package com.valvavia.sly.android.bean.society

data class EventMedal(
    var type: Int = 0,
    var userProfile: UserProfile? = null,
    var createTime: Long = 0L,
    var name: String = "",
    var logo: String = "",
    var briefIntro: String = "",
    var userIds: String = "",
    var data: List<Any> = emptyList()
)
