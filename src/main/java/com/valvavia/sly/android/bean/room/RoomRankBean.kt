package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.bean.UserProfile
import java.io.Serializable

/** The current user's own place in the room's rank: profile, heat, rank and fan card with its level. */
data class RoomRankBean(
    var userProfile: UserProfile? = null,
    var hot: Long = 0L,
    var rank: Int = 0,
    var fansCard: String? = null,
    var level: Int = 0
) : Serializable
