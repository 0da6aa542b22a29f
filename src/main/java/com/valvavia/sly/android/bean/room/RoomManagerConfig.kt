package com.valvavia.sly.android.bean.room

data class RoomManagerConfig(
    var growthLevel: Int = 0
)
