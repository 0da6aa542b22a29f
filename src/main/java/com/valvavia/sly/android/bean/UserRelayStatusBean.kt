package com.valvavia.sly.android.bean

data class UserRelayStatusBean(
    var status: Int = 0,
    var gameMode: String = "",
    var ddRid: String = ""
)
