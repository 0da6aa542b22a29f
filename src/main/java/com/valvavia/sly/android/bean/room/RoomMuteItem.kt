package com.valvavia.sly.android.bean.room

data class RoomMuteItem(
    var userProfile: Any? = null, /*?? avatar,avatarFrame */
    var userId: Long = 0L,
    var muteTime: Long = 0L,
    var operatorId: Long = 0L
)
