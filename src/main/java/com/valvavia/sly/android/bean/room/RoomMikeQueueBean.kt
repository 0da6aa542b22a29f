package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class RoomMikeQueueBean(
    var size: Int = 0,
    var userId: Long = 0L,
    var rows: List<Any> = emptyList(),
    var totalRows: Int = 0,
    var count: Int = 0,
    var isEmpty: Boolean = false,
    var data: Any? = null,
    var forEachIndexed: String = "",
    var userProfile: UserProfile? = null,
    var avatar: String = "",
    var nickname: String = "",
    var isBanVoice: Boolean = false,
    var id: Long = 0L,
    var shop: String = ""
) : StBaseAdapter.AdapterItem()
