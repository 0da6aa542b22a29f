package com.valvavia.sly.android.bean.society

data class SocietyActivityBean(
    var rows: List<Row> = emptyList(),
    var totalRows: Int = 0
)
