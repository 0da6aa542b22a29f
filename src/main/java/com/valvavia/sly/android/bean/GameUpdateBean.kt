package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class GameUpdateBean(
    var image: String = "",
    var name: String = "",
    var id: Long = 0L
) : StBaseAdapter.AdapterItem()
