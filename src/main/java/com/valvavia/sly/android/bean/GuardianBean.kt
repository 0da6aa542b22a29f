package com.valvavia.sly.android.bean

data class GuardianBean(
    var ddRid: String = "",
    var userId: Long = 0L,
    var userProfile: UserProfile? = null,
    var ranking: String = "",
    var guards: String = "",
    var data: Any? = null /*?? rows */
)
