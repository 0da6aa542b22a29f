package com.valvavia.sly.android.bean.society

class SocietyArchiveList {
    var totalRows: Int = 0
    var rows: MutableList<RowX>? = null
}
