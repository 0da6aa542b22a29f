package com.valvavia.sly.android.bean.society

data class SocietyImpeachBean(
    var createUser: Long = 0L,
    var latencyClosingTime: Long = 0L,
    var voteAgreeCount: Int = 0,
    var voteDisagreeCount: Int = 0,
    var myVoteOption: Int? = null,
    var voteClosingTime: Long = 0L
)
