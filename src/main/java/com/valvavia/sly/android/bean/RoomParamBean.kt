package com.valvavia.sly.android.bean

data class RoomParamBean(
    var startShowSelect: Int = 0,
    var roomModes: List<Any> = emptyList(),
    var roomName: String = "",
    var password: String = "",
    var isShow: Boolean = false,
    var type: Int = 0,
    var isShowCoverImg: Boolean = false,
    var mode: String = ""
)
