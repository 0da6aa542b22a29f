package com.valvavia.sly.android.bean

data class UserGamePlayTimeBean(
    var data: Any? = null /*?? play_time_excl,play_time_night */
)
