package com.valvavia.sly.android.bean.room

data class RoomManagerBean(
    var userProfile: Any? = null, /*?? avatar,status */
    var userId: Long = 0L,
    var createTime: Long = 0L
)
