package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class GameMod(
    var name: String = "",
    var associated_mod_type: Int = 0,
    var content: String = "",
    var id: String = "",
    var associated_mod_id: String = "",
    var image: String = ""
) : StBaseAdapter.AdapterItem()
