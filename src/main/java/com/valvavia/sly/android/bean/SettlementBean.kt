package com.valvavia.sly.android.bean

data class SettlementBean(
    var userId: Long = 0L,
    var score: Int = 0,
    var win: Int = 0,
    var rewards: Any? = null, /*?? growthValue */
    var onlineStatus: Int = 0
)
