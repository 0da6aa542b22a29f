package com.valvavia.sly.android.bean.society

data class Society(
    var showAvatar: Boolean = false,
    var level: Int = 0,
    var nameplate: String = "",
    var name: String = "",
    var memberCount: Int = 0,
    var createUserProfile: Any? = null, /*?? displayName,id */
    var userProfile: UserProfile? = null,
    var createUser: Int = 0,
    var societyNo: String = "",
    var introduction: String = "",
    var categories: List<Any> = emptyList(),
    var levelNameplate: String = ""
)
