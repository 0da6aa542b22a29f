package com.valvavia.sly.android.bean.nimmessage

data class ShieldListBean(
    var rows: List<Any> = emptyList(),
    var totalPage: String = "",
    var data: List<Any> = emptyList()
)
