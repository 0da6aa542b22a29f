package com.valvavia.sly.android.bean.nimmessage

data class ShieldListBean(
    var rows: List<String> = emptyList(),
    var totalPage: Int = 0,
    var data: List<Any> = emptyList()
)
