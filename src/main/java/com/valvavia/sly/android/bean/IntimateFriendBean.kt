package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class IntimateFriendBean(
    var id: Long = 0L,
    var ship: String = "",
    var level: Int = 0,
    var userId: Long = 0L,
    var shipUserId: Long = 0L,
    var shipName: String = "",
    var shipVal: String = "",
    var createdAt: String = "",
    var duration: Long = 0L,
    var user: User? = null
) : StBaseAdapter.AdapterItem()
