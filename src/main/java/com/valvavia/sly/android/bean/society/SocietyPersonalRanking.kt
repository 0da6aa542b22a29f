package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class SocietyPersonalRanking(
    var rank: Int = 0,
    var userId: Long = 0L,
    var society: Society? = null,
    var activeVal: Int = 0,
    var forEach: String = ""
) : StBaseAdapter.AdapterItem()
