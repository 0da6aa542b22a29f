package com.valvavia.sly.android.bean

data class HeadLineBean(
    var data: List<HeadLineBO> = emptyList(),
    var total: Int = 0
)
