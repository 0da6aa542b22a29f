package com.valvavia.sly.android.bean.society

data class MySocietyRecruitsBean(
    var canCreateRecruit: Boolean = false,
    var content: String = "",
    var activeVal: String = "",
    var games: String = "",
    var welfare: String = ""
)
