package com.valvavia.sly.android.bean

data class SignSuccessBean(
    var reward_play_time: String = "",
    var count: Int = 0
)
