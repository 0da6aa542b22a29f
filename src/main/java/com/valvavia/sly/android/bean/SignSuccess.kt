package com.valvavia.sly.android.bean

data class SignSuccess(
    var signDay: String = "",
    var reward: Int = 0
)
