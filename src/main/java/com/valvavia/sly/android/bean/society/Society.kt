package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

import java.io.Serializable

data class Society(
    var showAvatar: String = "",
    var level: Int = 0,
    var nameplate: String? = "",
    var name: String = "",
    var memberCount: Int = 0,
    var createUserProfile: UserProfile? = null,
    var userProfile: UserProfile? = null,
    var createUser: Long = 0L,
    var societyNo: String = "",
    var avatar: String = "",
    var introduction: String = "",
    var categories: List<String>? = null,
    var levelNameplate: String = "",
    var currentActiveVal: Long = 0L,
    var totalActiveVal: Long = 0L,
    var applyCondition: String = "",
    var announcement: String = "",
    var avatarStatus: Int = 0,
    var nameplateLimit: Int = 0,
    var memberLimit: String = "",
    var levelChangeTime: Long = 0L,
    var text: String = "",
    var joinMode: String = "",
    var createUserAvatar: String = "",
    var createUserName: String = "",
    var nameplateStatus: Int? = null
) : StBaseAdapter.AdapterItem(), Serializable
