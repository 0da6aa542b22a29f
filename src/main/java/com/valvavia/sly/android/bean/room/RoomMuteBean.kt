package com.valvavia.sly.android.bean.room

data class RoomMuteBean(
    var size: Int = 0,
    var rows: List<RoomMuteItem> = emptyList(),
    var totalRows: Int = 0,
    var count: Int = 0,
    var isEmpty: Boolean = false,
    var data: Any? = null, /*?? data */
    var forEachIndexed: String = ""
)
