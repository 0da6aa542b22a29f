package com.valvavia.sly.android.bean

data class HeadLineBean(
    var data: List<Any> = emptyList(),
    var total: Int = 0
)
