package com.valvavia.sly.android.bean

data class UserProfile2(
    var followedUser: Boolean = false,
    var avatar: String = "",
    var avatar_frame: String = "",
    var id: Long = 0L,
    var gender: Int = 0,
    var data: List<Any> = emptyList(),
    var displayName: String = ""
)
