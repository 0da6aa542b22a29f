package com.valvavia.sly.android.bean.society

data class SocietyPersonalRankingBean(
    var userRanking: Any? = null, /*?? society */
    var currentTime: Long = 0L,
    var rankings: List<Any> = emptyList()
)
