package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.db.UserProfile3

data class NotifyItem(
    var changer_udbi: UserProfile3? = null,
    var operator_udbi: UserProfile3? = null,
    var changeUid: Long = 0L,
    var operatorUid: Long = 0L,
    var societyNo: Long = 0L,
    var society_udbi: UserProfile3? = null,
    var notifyItem: NotifyItem? = null,
    var applyStatus: Int = 0,
    var msgType: Int = 0,
    var applyId: Int = 0,
    var sendTime: Long = 0L,
    var societyReport: SocietyReport? = null,
    var content: String = ""
) {
    data class SocietyReport(var activeVal: Long = 0L, var desc: String? = null, var joinCnt: Int = 0) {
        var quitCnt: Int = 0
        var reportDate: String? = null
        var activeUsers: List<ActiveUser>? = null
    }

    class ActiveUser {
        var userId: Long? = null
    }
}
