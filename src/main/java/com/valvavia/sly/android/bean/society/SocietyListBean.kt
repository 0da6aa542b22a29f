package com.valvavia.sly.android.bean.society

data class SocietyListBean(
    var totalRows: Int = 0,
    var data: List<Any> = emptyList(),
    var rows: MutableList<Society>? = null
)
