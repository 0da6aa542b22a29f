package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class SocietyRanking(
    var showAvatar: String? = null,
    var level: Int = 0,
    var nameplate: String? = null,
    var name: String = "",
    var memberCount: Int = 0,
    var memberLimit: String = "",
    var userProfile: UserProfile? = null,
    var activeVal: Int = 0,
    var societyNo: String = "",
    var data: MySocietyBean? = null,
    var categories: List<String>? = null,
    var sort: Int = 0
) : StBaseAdapter.AdapterItem()
