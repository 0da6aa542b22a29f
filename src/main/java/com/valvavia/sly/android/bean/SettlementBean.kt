package com.valvavia.sly.android.bean

data class SettlementBean(
    var userId: Long = 0L,
    var score: Int = 0,
    var win: Int = 0,
    var rewards: Rewards? = null,
    var onlineStatus: Int = 0
) {
    data class Rewards(var growthValue: Long = 0L)
}
