/*
 * Mutable ranking entry for one society, with counts, nameplates, sort order and a UserProfile.
 */
package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.bean.UserProfile

/**
 * Only level has a default (0); every other argument must be passed, even if null.
 */
data class MySocietyRanking(
    var activeVal: Int?,
    var memberCount: Int?,
    var memberLimit: Int?,
    var name: String?,
    var level: Int = 0,
    var nameplate: String?,
    var levelNameplate: String?,
    var nickname: String?,
    var showAvatar: String?,
    var societyNo: String?,
    var introduction: String?,
    var sort: Int?,
    var userProfile: UserProfile?
)
