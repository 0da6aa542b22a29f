package com.valvavia.sly.android.bean.room

data class RoomRankBean(
    var userProfile: String = ""
)
