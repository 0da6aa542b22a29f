package com.valvavia.sly.android.bean.society

data class SocietyActivityBean(
    var rows: List<RowX> = emptyList(),
    var totalRows: Int = 0
)
