package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class Medal(
    var createTime: String? = null,
    var logo: String = "",
    var name: String = "",
    var briefIntro: String = "",
    var status: String = "",
    var id: Long = 0L,
    var intro: String = "",
    var `val`: String = "",
    var tips: String = "",
    var logoGrey: String = "",
    var medalId: Long = 0L,
    var userIds: String = "",
    var type: Int = 0,
    var userProfile: UserProfile? = null,
    var data: List<Any> = emptyList(),
    var userid: String = "",
    var getVal: Int? = null
) : StBaseAdapter.AdapterItem()
