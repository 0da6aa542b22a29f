package com.valvavia.sly.android.bean

data class GuideBean(
    var tipMsg: String = "",
    var outline: String = "",
    var rect: String = "",
    var orientationInt: String = ""
)
