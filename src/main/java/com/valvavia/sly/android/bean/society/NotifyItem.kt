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
    var applyId: Long = 0L,
    var sendTime: Long = 0L,
    var societyReport: SocietyReport? = null,
    var content: String = ""
) {
    data class SocietyReport(var activeVal: Long = 0L, var desc: String? = null, var joinCnt: Int = 0)
}
