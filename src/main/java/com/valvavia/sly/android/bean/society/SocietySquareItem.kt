package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class SocietySquareItem(
    var recommendIcon: String? = null,
    var name: String = "",
    var showAvatar: String? = null,
    var level: Int = 0,
    var nameplate: String = "",
    var avatar: String? = null,
    var createUser: Long = 0L,
    var memberCount: Int = 0,
    var recentlyOnline: Boolean = false,
    var weeklyActiveVal: String = "",
    var girlNum: Int = 0,
    var boyNum: Int = 0,
    var categories: List<String>? = null,
    var introduction: String? = null
) : StBaseAdapter.AdapterItem() {
    var societyNo: String? = null
    var displayName: String? = null
    var memberLimit: Int = 0
}
