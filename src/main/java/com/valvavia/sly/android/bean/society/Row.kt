package com.valvavia.sly.android.bean.society

data class Row(
    var userProfile: UserProfile? = null,
    var summary: String = "",
    var status: Int = 0,
    var reviewUserId: Long = 0L,
    var reviewUserAvatar: String = ""
)
