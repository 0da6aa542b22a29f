package com.valvavia.sly.android.bean.society

class SocietyArchiveList {
    var rows: MutableList<RowX>? = null
    var totalRows: Int = 0
}
