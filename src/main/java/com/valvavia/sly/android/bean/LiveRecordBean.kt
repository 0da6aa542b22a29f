package com.valvavia.sly.android.bean

class LiveRecordBean {
    var totalRows: Int = 0
    var rows: MutableList<LiveRecordItem>? = null
}
