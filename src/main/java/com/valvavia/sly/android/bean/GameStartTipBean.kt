package com.valvavia.sly.android.bean

data class GameStartTipBean(
    var tip: Any? = null, /*?? tip */
    var yoodoText: String = "",
    var tipExt: String = "",
    var gameTutorial: String = ""
)
