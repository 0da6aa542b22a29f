package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

import com.valvavia.sly.android.bean.society.Society

data class UserProfile2(
    var followedUser: Boolean = false,
    var avatar: String = "",
    var avatar_frame: String = "",
    var id: Long = 0L,
    var gender: Int = 0,
    var data: List<Any> = emptyList(),
    var display_name: String = "",
    var dressIdByType: Int = 0,
    var avatarFrame: String = "",
    var status: Int = 0,
    var age: Int = 0,
    var constellation: String = "",
    var fancs: String = "",
    var follows: String = "",
    var intro: String = "",
    var member: String = "",
    var bizCard: String = "",
    var valid: Boolean = false,
    var nameplate: String = "",
    var societyNameplate: String = "",
    var hasChanged: Boolean = false,
    var memberFlag: Int = 0,
    var badge: String = "",
    var society: Society? = null,
    var growthLevel: Int = 0,
    var copyFrom: String = ""
) : StBaseAdapter.AdapterItem()
