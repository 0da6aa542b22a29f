package com.valvavia.sly.android.bean.society

data class RowX(
    var type: Int = 0,
    var isSelected: Boolean = false,
    var gameId: Long = 0L,
    var status: Int = 0,
    var gameLogo: String = "",
    var gameName: String = "",
    var archiveRemark: String = "",
    var isOwner: Int = 0,
    var userProfile: UserProfile? = null,
    var shareNo: String = "",
    var useType: Int = 0,
    var id: Int = 0,
    var ownerId: Int = 0
)
