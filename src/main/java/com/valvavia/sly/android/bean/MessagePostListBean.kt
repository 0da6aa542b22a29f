package com.valvavia.sly.android.bean

data class MessagePostListBean(
    var user: String = "",
    var id: Long = 0L
)
