package com.valvavia.sly.android.bean

data class UserGiftBean(
    var data: List<Any> = emptyList(),
    var total: Int = 0
)
