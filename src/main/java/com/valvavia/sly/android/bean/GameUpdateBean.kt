package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class GameUpdateBean(
    var image: String = "",
    var name: String = ""
) : StBaseAdapter.AdapterItem()
