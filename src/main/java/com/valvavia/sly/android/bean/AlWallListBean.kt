package com.valvavia.sly.android.bean

data class AlWallListBean(
    var orNull: String = "",
    var total: Int = 0,
    var filter: String = ""
)
