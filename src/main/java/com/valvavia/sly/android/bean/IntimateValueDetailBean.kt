package com.valvavia.sly.android.bean

data class IntimateValueDetailBean(
    var rows: List<Any> = emptyList(),
    var totalRows: Int = 0
)
