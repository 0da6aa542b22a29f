package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.bean.GameLibraryBean

data class MySocietyRecruitsBean(
    var canCreateRecruit: Boolean = false,
    var content: String = "",
    var activeVal: String = "",
    var games: List<GameLibraryBean.DataBean>? = null,
    var welfare: String = ""
)
