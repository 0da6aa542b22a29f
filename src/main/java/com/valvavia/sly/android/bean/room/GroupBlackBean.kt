package com.valvavia.sly.android.bean.room

data class GroupBlackBean(
    var visibility: String = ""
)
