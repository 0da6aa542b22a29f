package com.valvavia.sly.android.bean.game

data class PartyGameConfigBean(
    var localDir: String = ""
)
