package com.valvavia.sly.android.bean.room

data class RoomMikeQueueBean(
    var size: Int = 0,
    var userId: Long = 0L,
    var rows: List<Any> = emptyList(),
    var totalRows: Int = 0,
    var count: Int = 0,
    var isEmpty: Boolean = false,
    var data: Any? = null, /*?? data */
    var forEachIndexed: String = "",
    var userProfile: Any? = null, /*?? status */
    var avatar: String = "",
    var nickname: String = ""
)
