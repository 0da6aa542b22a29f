package com.valvavia.sly.android.bean.society

data class SocietyRankingBean(
    var societyRankingList: MutableList<SocietyRanking>? = null,
    var mySocietyRanking: SocietyRanking? = null,
    var currentTime: Long = 0L
)
