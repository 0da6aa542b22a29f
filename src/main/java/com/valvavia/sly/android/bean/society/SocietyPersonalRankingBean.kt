package com.valvavia.sly.android.bean.society

data class SocietyPersonalRankingBean(
    var userRanking: SocietyPersonalRanking? = null,
    var currentTime: Long = 0L,
    var rankings: MutableList<SocietyPersonalRanking>? = null
)
