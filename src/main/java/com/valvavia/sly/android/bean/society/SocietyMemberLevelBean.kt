package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class SocietyMemberLevelBean(
    var userId: Long = 0L,
    var userProfile: UserProfile? = null,
    var totalActiveVal: String = "",
    var level: Int = 0,
    var levelName: String = "",
    var toLong: String = "",
    var medalIcon: String = "",
    var toInt: String = ""
) : StBaseAdapter.AdapterItem()
