package com.valvavia.sly.android.bean

data class RedPacketsInfo(
    var duration: Long = 0L,
    var method: String = "",
    var userId: Long = 0L,
    var status: Int = 0,
    var msg: String = "",
    var record: String = "",
    var redId: Long = 0L
)
