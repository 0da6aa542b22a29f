package com.valvavia.sly.android.bean.society

data class SocietyRankingBean(
    var societyRankingList: List<SocietyRanking> = emptyList(),
    var mySocietyRanking: MySocietyRanking? = null,
    var currentTime: Long = 0L
)
