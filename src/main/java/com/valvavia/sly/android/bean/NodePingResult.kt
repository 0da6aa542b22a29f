package com.valvavia.sly.android.bean

data class NodePingResult(
    var id: Long = 0L,
    var ping: Long = 0L
)
