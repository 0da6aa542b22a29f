package com.valvavia.sly.android.bean.game

data class PartyRoomListBean(
    var size: String = "",
    var map: String = "",
    var tempHownerId: Long = 0L,
    var adapter: String = ""
)
