package com.valvavia.sly.android.bean.society

/** applyId: the impeachment's number, which a vote names. */
data class SocietyImpeachBean(
    var applyId: Long = 0L,
    var createUser: Long = 0L,
    var latencyClosingTime: Long = 0L,
    var voteAgreeCount: Int = 0,
    var voteDisagreeCount: Int = 0,
    var myVoteOption: Int? = null,
    var voteClosingTime: Long = 0L
)
