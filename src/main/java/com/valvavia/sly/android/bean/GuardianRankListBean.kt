package com.valvavia.sly.android.bean

data class GuardianRankListBean(
    var userId: Long = 0L,
    var guards: String = "",
    var rows: MutableList<GuardianBean>? = null,
    var totalPage: Int = 0
)
