package com.valvavia.sly.android.bean

data class GameStartTipBean(
    var tip: String? = null,
    var yoodoText: String = "",
    var tipExt: String = "",
    var gameTutorial: String = ""
)
