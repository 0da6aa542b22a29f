package com.valvavia.sly.android.bean

data class FanTeamInfoBean(
    var fansCnt: Int = 0,
    var fansCard: String = "",
    var isReviewing: Int = 0,
    var desc: String = "",
    var rankingDesc: String = "",
    var ranking: Int = 0,
    var diffValue: Int = 0
)
