package com.valvavia.sly.android.bean.outfit

data class Dress(
    var firstOrNull: String = "",
    var type: Int = 0,
    var id: Long = 0L,
    var data: List<Any> = emptyList(),
    var userid: String = ""
)
