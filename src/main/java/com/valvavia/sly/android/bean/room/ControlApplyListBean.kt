package com.valvavia.sly.android.bean.room

data class ControlApplyListBean(
    var userId: Long = 0L,
    var nickname: String = "",
    var status: Int = 0
)
