package com.valvavia.sly.android.bean

data class RealNameTaskDetailBean(
    var status: Int = 0
)
