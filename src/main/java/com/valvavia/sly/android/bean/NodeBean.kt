package com.valvavia.sly.android.bean

data class NodeBean(
    var status: Int = 0,
    var pingIp: String = "",
    var pingDelay: Int = 0,
    var bCheck: Boolean = false,
    var name: String = "",
    var id: Long = 0L
)
