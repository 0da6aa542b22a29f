package com.valvavia.sly.android.bean

data class NodeBean(
    var status: Int = 0,
    var pingIp: String = "",
    var pingDelay: String = "",
    var bCheck: String = "",
    var name: String = ""
)
