package com.valvavia.sly.android.bean

data class IntimateConfigBean(
    var ship: String = "",
    var level: Int = 0,
    var bgImg: String = "",
    var avatarFrame: String = "",
    var shipVal: String = "",
    var medalImg: String = ""
)
