package com.valvavia.sly.android.bean.community.group

/**
 *  用户信息
 */
data class User(
    var avatar: String? = null,
    var avatar_frame: String? = null,
    var id: Long? = null,
    var growth_level: Int = -1,
    var member_using: String? = null,
    var memberFlag: Int = 0,
    var nameplate: String? = null,
    var nickname: String? = null,
    var society_nameplate: String? = null,
    var status: Int? = null,
    var valid: Boolean? = null
)
