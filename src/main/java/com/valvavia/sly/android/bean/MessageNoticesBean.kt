package com.valvavia.sly.android.bean

data class MessageNoticesBean(
    var content: String = ""
)
