package com.valvavia.sly.android.bean

data class FloatWindowRoomInfo(
    var ddRid: String? = "",
    var mode: String? = "",
    var avatar: String? = ""
)
