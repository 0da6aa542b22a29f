package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

import java.io.Serializable

data class Society(
    var showAvatar: String = "",
    var level: Int = 0,
    var nameplate: String? = "",
    var name: String = "",
    var memberCount: Int = 0,
    var createUserProfile: UserProfile? = null,
    var userProfile: UserProfile? = null,
    var createUser: Int = 0,
    var societyNo: String = "",
    var avatar: String = "",
    var introduction: String = "",
    var categories: List<Any> = emptyList(),
    var levelNameplate: String = "",
    var currentActiveVal: String = "",
    var totalActiveVal: String = "",
    var applyCondition: String = "",
    var announcement: String = "",
    var avatarStatus: Int = 0,
    var nameplateLimit: Int = 0,
    var memberLimit: String = "",
    var levelChangeTime: Long = 0L,
    var text: String = "",
    var joinMode: String = "",
    var createUserAvatar: String = "",
    var createUserName: String = ""
) : StBaseAdapter.AdapterItem(), Serializable
