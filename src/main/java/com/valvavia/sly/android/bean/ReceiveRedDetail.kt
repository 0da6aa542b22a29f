package com.valvavia.sly.android.bean

data class ReceiveRedDetail(
    var userId: Long = 0L,
    var record: String = ""
)
