package com.valvavia.sly.android.bean

data class HeadLineBO(
    var goodsImage: String = "",
    var type: Int = 0,
    var avatar: String = "",
    var otherAvatar: String = "",
    var displayName: String = "",
    var otherDisplayName: String = "",
    var goodsName: String = "",
    var goodsNum: Int = 0,
    var userID: Long = 0L,
    var targetUserId: Long = 0L,
    var ddRid: String? = null
)
