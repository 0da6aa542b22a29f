package com.valvavia.sly.android.bean

data class PLayTimeReceiveBean(
    var expires_at: String = "",
    /** The minutes of play time received. */
    var play_time: Int = 0
)
