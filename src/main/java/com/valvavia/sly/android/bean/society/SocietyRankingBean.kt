package com.valvavia.sly.android.bean.society

data class SocietyRankingBean(
    var societyRankingList: List<SocietyRankingBean> = emptyList(),
    var mySocietyRanking: MySocietyRanking? = null,
    var currentTime: Long = 0L
)
