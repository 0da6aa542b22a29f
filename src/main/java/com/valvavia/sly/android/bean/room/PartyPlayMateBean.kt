package com.valvavia.sly.android.bean.room

data class PartyPlayMateBean(
    var userId: Long = 0L,
    var gameName: String = "",
    var localEnable: Boolean = false,
    var localUserProfile: String = ""
)
