package com.valvavia.sly.android.bean

data class NodePingResult(
    var ping: String = ""
)
