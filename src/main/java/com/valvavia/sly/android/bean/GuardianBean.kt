package com.valvavia.sly.android.bean

data class GuardianBean(
    var ddRid: String = "",
    var userId: Long = 0L,
    var userProfile: UserProfile? = null,
    var ranking: Int = 0,
    var guards: Long = 0L,
    var data: Any? = null /*?? rows */
)
