package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class RoomManagerBean(
    var userProfile: UserProfile? = null,
    var userId: Long = 0L,
    var createTime: String? = null
) : StBaseAdapter.AdapterItem()
