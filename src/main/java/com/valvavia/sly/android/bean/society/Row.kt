package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.bean.UserProfile

/** A request to join a society: the applicant and the request's review state. */
data class Row(
    var userProfile: UserProfile = UserProfile(),
    var summary: String = "",
    var status: Int = 0,
    var reviewUserId: Long = 0L,
    var reviewUserAvatar: String = ""
) {
    var id: Int = 0
    var userId: Long = 0L
}
