package com.valvavia.sly.android.bean

data class CollectBean(
    var data: List<Any> = emptyList(),
    var id: Long = 0L
)
