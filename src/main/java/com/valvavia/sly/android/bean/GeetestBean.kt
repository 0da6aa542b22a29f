package com.valvavia.sly.android.bean

data class GeetestBean(
    var geetestStatus: Int = 0
)
