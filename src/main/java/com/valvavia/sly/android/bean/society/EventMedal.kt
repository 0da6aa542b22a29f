package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class EventMedal(
    var type: Int = 0,
    var userProfile: UserProfile? = null,
    var createTime: Long = 0L,
    var name: String = "",
    var logo: String = "",
    var briefIntro: String = "",
    var userIds: String = "",
    var data: List<Any> = emptyList(),
    var intro: String? = null
) : StBaseAdapter.AdapterItem()
