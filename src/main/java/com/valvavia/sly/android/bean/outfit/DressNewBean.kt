package com.valvavia.sly.android.bean.outfit

data class DressNewBean(
    var forEach: String = "",
    var type: Int = 0,
    var newestTime: Long = 0L
)
