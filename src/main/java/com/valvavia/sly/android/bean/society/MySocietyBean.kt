package com.valvavia.sly.android.bean.society

data class MySocietyBean(
    var societyInfoResult: SocietyInfoBean? = null,
    var existSociety: Boolean = false,
    var societyNo: String = "",
    var currentActiveVal: String = "",
    var totalActiveVal: String = "",
    var showAvatar: Boolean = false,
    var name: String = "",
    var applyCondition: String = "",
    var introduction: String = "",
    var nameplate: String = "",
    var announcement: String = "",
    var avatar: String = "",
    var avatarStatus: Int = 0,
    var level: Int = 0,
    var nameplateLimit: Int = 0,
    var memberCount: Int = 0,
    var memberLimit: String = "",
    var levelChangeTime: Long = 0L,
    var society: Society? = null,
    var text: String = "",
    var categories: List<Any> = emptyList(),
    var joinMode: String = "",
    var createUserAvatar: String = "",
    var createUserName: String = ""
)
