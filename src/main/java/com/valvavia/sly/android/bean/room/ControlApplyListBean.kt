package com.valvavia.sly.android.bean.room

/** A request to take control: who asked (userId as the server sends it, a string), its status and seconds left. */
data class ControlApplyListBean(
    var userId: String? = null,
    var nickname: String = "",
    var status: Int = 0,
    var surplusTime: Int = 0
)
