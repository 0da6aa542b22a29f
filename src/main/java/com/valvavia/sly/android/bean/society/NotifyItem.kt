package com.valvavia.sly.android.bean.society

data class NotifyItem(
    var changer_udbi: String = "",
    var operator_udbi: String = "",
    var changeUid: Long = 0L,
    var operatorUid: Long = 0L,
    var societyNo: String = "",
    var society_udbi: String = "",
    var notifyItem: NotifyItem? = null,
    var applyStatus: Int = 0,
    var msgType: Int = 0,
    var applyId: Long = 0L
)
