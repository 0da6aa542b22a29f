package com.valvavia.sly.android.bean

data class SettlementBean(
    var userId: Long = 0L,
    var score: Int = 0,
    var win: Int = 0,
    var rewards: Rewards? = null,
    var onlineStatus: Int = 0
) {
    /**
     * The rewards of a player: growth value (null when the cap was reached) and points (first: 0 for
     * the old point kind; second: the amount, null when the cap was reached).
     */
    data class Rewards(var growthValue: Int? = null, var totalPoint: Pair<Int, String?>? = null)
}
