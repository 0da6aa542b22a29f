package com.valvavia.sly.android.bean

data class UserGamePlayTimeBean(
    var play_time_excl: Int = 0,
    var play_time_night: Int = 0,
    var play_time_daily: Int = 0,
    var limit_free_time: Int = 0
)
