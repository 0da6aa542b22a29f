package com.valvavia.sly.android.bean

data class PLayTimeReceiveBean(
    var expires_at: String = "",
    var play_time: Int = 0
)
