package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class IntimateBean(
    var id: Long = 0L,
    var user: User? = null,
    var ship_user: User? = null,
    var shipName: String = "",
    var expires_at: String = "",
    var status: Int = 0,
    var shipUserId: Long = 0L,
    var shop: String = ""
) : StBaseAdapter.AdapterItem()
