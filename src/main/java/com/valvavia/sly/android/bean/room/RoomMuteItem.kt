package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class RoomMuteItem(
    var userProfile: UserProfile? = null,
    var userId: Long = 0L,
    var muteTime: String? = null,
    var operatorId: Long = 0L
) : StBaseAdapter.AdapterItem()
