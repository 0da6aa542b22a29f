package com.valvavia.sly.android.bean

data class MessageStaredListBean(
    var data: List<Any> = emptyList(),
    var user: String = "",
    var id: Long = 0L
)
