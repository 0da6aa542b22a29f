package com.valvavia.sly.android.bean

data class RoomFollowFanListBean(
    var userProfile: UserProfile? = null,
    var rows: MutableList<RoomAvatarInfoBean> = mutableListOf(),
    var totalRows: Int = 0,
    var totalPage: Int = 0,
    var type: Int = 0,
    var followerId: Long = 0L,
    var ddRid: String = "",
    var gameId: Long = 0L
)
